/*
 * Models each dialog the run screen can show as a sealed type whose cases carry ready text and
 * button labels, so a when over it can cover every case.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents

sealed class RunFragmentDialog {
    data class StepsLoadingAlert(val title: String, val content: String, val positiveBtnLabel: String) : RunFragmentDialog()
    /**
     * Positive label comes before negative here, the reverse of the pause and end alerts, so
     * positional calls must follow each class's own order.
     */
    data class ErrorMessageAlert(val title: String, val content: String, val positiveBtnLabel: String, val negativeBtnLabel: String) : RunFragmentDialog()

    // Alert shown on workout pause event
    data class WorkoutPauseAlert(val title: String, val content: String, val negativeBtnLabel: String, val positiveBtnLabel: String) : RunFragmentDialog()

    // Alert shown on workout end event
    data class WorkoutEndAlert(val title: String, val content: String, val negativeBtnLabel: String, val positiveBtnLabel: String) : RunFragmentDialog()

    data class PowerSaverAlert(val title: String, val content: String, val neutralBtnLabel: String) : RunFragmentDialog()
}
