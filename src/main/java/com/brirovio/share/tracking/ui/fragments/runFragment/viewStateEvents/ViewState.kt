/*
 * Bundles the data for one screen update: stats plus pause and stop button states are required,
 * while the remaining labels, images, text and ids default to null and the workout time to zero.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents

data class ViewState(
    var stats: UserStats,
    var pauseData: PauseBtnViewState,
    var stopData: StopBtnViewState,
    var mUiRunViewContainer: RunViewContainer? = null,
    var causeWorkoutImage: String? = null,
    var sponsorText: String? = null,
    var voiceDrawableId: Int? = null,
    var voiceHintId: Int? = null,
    var primaryMetricLabel: String? = null,
    var secondaryMetricLabel: String? = null,
    var workoutTime: String = "00:00",
    var secondaryMetricIconId: Int? = null
)
