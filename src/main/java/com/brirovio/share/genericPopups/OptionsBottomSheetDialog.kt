/*
 * Offers a single-choice list of radio rows in a bottom sheet and, when continue is tapped,
 * reports the chosen option plus the alternative string at the same index. Rows are built in
 * onCreate, and textFormat and setSelected only store values read then, so they must be called
 * before the sheet is first shown. Tapping a row records the choice and unchecks the other rows by
 * comparing index tags.
 */
package com.brirovio.share.genericPopups

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirovio.share.R
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.databinding.ItemRadioButtonOptionBinding
import com.brirovio.share.utils.Utils

open class OptionsBottomSheetDialog<T>(
    context: Context,
    private val title: String,
    private val options: Array<T>,
    private val alternativeOptions: Array<String>? = null,
    private val listeners: (T, String?) -> Unit
) : BottomSheetDialog(context) {

    private var selectedOption: T? = null
    /**
     * Set by setSelected and compared case-insensitively with each row's displayed text, so when
     * textFormat is used it must match the formatted text.
     */
    private var selectedOptionString: String = ""
    private var alternativeOption: String = ""
    private var textImpl: ((T) -> String)? = null // Incase you need to specify the dialog option texts of options manually

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_sheet_options)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val rgOptions = findViewById<LinearLayout>(R.id.rg_options)
        val btnContinue = findViewById<Button>(R.id.btn_continue)
        var nsvOptions = findViewById<NestedScrollView>(R.id.nsv_options)

        // More than five options caps the scroll area at 300dp, converted to pixels, so the list
        // scrolls instead of growing the sheet; five or fewer keeps the layout's own height.
        if (options.size > 5){
            nsvOptions?.layoutParams?.height = Utils.dpToPx(300)
            nsvOptions?.setLayoutParams(nsvOptions?.layoutParams)
        }

        tvTitle?.text = title
        setUpOptionsView(rgOptions)
        btnContinue?.setOnClickListener {
            // Continue does nothing but show a toast until an option is selected, either by
            // tapping a row or by presetting it with setSelected.
            if (selectedOption != null) {
                listeners.invoke(selectedOption!!, alternativeOption)
                dismiss()
            }else{
                MainApplication.showToast(context.getString(R.string.select_an_option))
            }
        }
    }

    private fun setUpOptionsView(rgOptions: LinearLayout?) {
        options.forEachIndexed { index, option ->
            val bindingNew: ItemRadioButtonOptionBinding = ItemRadioButtonOptionBinding.inflate(layoutInflater)
            val rbOption = bindingNew.root

            if (textImpl != null){
                rbOption.text = textImpl!!(option)
            }else{
                rbOption.text = option.toString()
            }

            // If several rows match the preset text, all of them are checked and the last match
            // becomes selectedOption.
            rbOption.isChecked = rbOption.text.toString().lowercase() == selectedOptionString.lowercase()
            if (rbOption.isChecked) {
                selectedOption = option
                // A non-empty alternativeOptions is read at the option's index, so it must be at
                // least as long as options; a null or empty array gives an empty string.
                alternativeOption = if (alternativeOptions != null && alternativeOptions.isNotEmpty()) alternativeOptions.get(index) else ""
            }

            // The index tag lets the click handler uncheck every other row. For example, tapping
            // the third row leaves only the child tagged "2" checked, and every child of the
            // container is cast to RadioButton.
            rbOption.tag = index.toString()
            rbOption.setOnClickListener { view: View? ->

                //uncheck all radio buttons
                var alternativeText = ""
                if (alternativeOptions != null && alternativeOptions.isNotEmpty()){
                    alternativeText = alternativeOptions.get(index)
                }
                selectedOption = option
                alternativeOption = alternativeText

                for (i in 0 until ( rgOptions?.childCount ?: 0) ) {
                    (rgOptions?.getChildAt(i) as RadioButton).isChecked =
                        view!!.tag == i.toString()
                }
            }
            rgOptions?.addView(rbOption)
        }
    }

    /*
    * Incase you need to specify the dialog texts of options manually
    */
    fun textFormat(textFormatter: (T) -> String) {
        textImpl = textFormatter
    }

    fun setSelected(s: String){
        selectedOptionString = s
    }
}
