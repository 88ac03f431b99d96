/*
 * Holds whether the run is paused plus optional ids for the pause/resume button and several
 * colours. Every field defaults to unpaused or null.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents

data class PauseBtnViewState(
    val isPaused: Boolean = false,
    val pauseResumeBtnTextId :Int? = null,
    val pauseResumeBtnDrawableId :Int? = null,
    val impactTvColorId : Int? = null,
    val secondaryMetricIconColorId : Int? = null,
    val durationIconColorId : Int? = null,
    val calorieIconColorId : Int? = null,
    val tvColorId : Int? = null
)
