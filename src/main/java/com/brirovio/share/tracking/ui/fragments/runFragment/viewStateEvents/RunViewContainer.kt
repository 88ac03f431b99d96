/*
 * Pairs a weight with a calorie-section flag, which it maps to an Android view visibility
 * constant.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents

import android.view.View

data class RunViewContainer(private val isCalorieContainerVisible: Boolean, val weight: Float) {
    fun getCalorieVisibility(): Int {
        return if (isCalorieContainerVisible ) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden calorie section takes no layout space.
            View.GONE
        }
    }
}
