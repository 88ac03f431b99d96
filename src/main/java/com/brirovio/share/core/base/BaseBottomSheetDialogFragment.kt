/*
 * Base bottom-sheet fragment that opens its sheet fully expanded, swaps in a rounded background
 * each time the sheet reaches the expanded state, and reports screen views to Firebase Analytics.
 * onCreateDialog attaches both behaviours to the dialog the superclass builds. The state callback
 * calls createMaterialShapeDrawable, which copies the current background's colours, stroke and
 * elevation onto the new shape.
 */
package com.brirovio.share.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirovio.share.R
import com.brirovio.share.analytics.ScreenTracker
import com.brirovio.share.analytics.ScreenTrackerManager

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(),ScreenTracker {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast below assumes the superclass returns a BottomSheetDialog, which is what
        // BottomSheetDialogFragment builds.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).let {
            // Open the sheet fully expanded as soon as it is shown
            it.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                // The sheet view exists only once the dialog is shown, so it is looked up in the
                // show listener; if it is missing, the sheet keeps its default state.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if(bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            it.behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if(newState == STATE_EXPANDED) {
                        // A new rounded drawable is built on every expansion; because the result
                        // is itself a MaterialShapeDrawable, the cast in
                        // createMaterialShapeDrawable still holds on later expansions.
                        bottomSheet.background = createMaterialShapeDrawable(bottomSheet)
                    }
                }
                // Required by the abstract callback; sliding needs no handling here.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        return dialog
    }

    // Builds a rounded background that keeps the look of the sheet's current background
    fun createMaterialShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
        val shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel.builder(
            context,0, R.style.ShapeAppearanceBottomSheetDialog_Rounded).build()
        // Throws ClassCastException if the sheet background is not a MaterialShapeDrawable.
        val currentMaterialShapeDrawable: MaterialShapeDrawable = bottomSheet.background as MaterialShapeDrawable
        val newMaterialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        // Enables the elevation overlay so the copied elevation can tint the fill the same way the
        // original's did.
        newMaterialShapeDrawable.initializeElevationOverlay(context)
        newMaterialShapeDrawable.fillColor = currentMaterialShapeDrawable.fillColor
        newMaterialShapeDrawable.tintList = currentMaterialShapeDrawable.tintList
        newMaterialShapeDrawable.elevation = currentMaterialShapeDrawable.elevation
        newMaterialShapeDrawable.strokeWidth = currentMaterialShapeDrawable.strokeWidth
        newMaterialShapeDrawable.strokeColor = currentMaterialShapeDrawable.strokeColor
        return newMaterialShapeDrawable
    }

    override fun recordScreen(screenName: String) {
        // Skipped when the fragment is not attached, since requireContext would throw; a new
        // tracker manager is created on each call.
        if(context != null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            val mScreenTrackerManager = ScreenTrackerManager(firebaseAnalytics)
            mScreenTrackerManager.trackScreen(activity, screenName)
        }
    }
}
