/*
 * Checks the options dialog under Robolectric: the value passed to setPreviousSelectedValue before
 * show() comes up selected and in a different typeface from the other rows, and a tap on another
 * row hands that row's text to the callback and closes the dialog.
 */
package com.brirovio.share.genericPopups

import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OptionsBottomMenuDialogTest {

    @Test
    fun thePreviousChoiceIsMarkedAndATapHandsTheOptionBack() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat)
        var picked: String? = null
        val dialog = OptionsBottomMenuDialog(context, "Units", arrayListOf("km", "miles")) { picked = it }
        dialog.setPreviousSelectedValue("miles")
        dialog.show()

        // The rows are the children of rgOptions in list order, so index 0 is km and 1 is miles.
        val km = dialog.binding.rgOptions.getChildAt(0) as TextView
        val miles = dialog.binding.rgOptions.getChildAt(1) as TextView
        assertTrue(miles.isSelected && !km.isSelected)
        assertNotEquals(km.typeface, miles.typeface)
        km.performClick()
        assertEquals("km", picked)
        assertFalse(dialog.isShowing)
    }
}
