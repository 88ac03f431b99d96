/*
 * Lists the events the workout history view sends. Only refresh and workout clicks carry data; the
 * other events are single objects with no fields.
 */
package com.brirovio.share.workoutHistory

sealed class ViewEvents {
    data class OnRefreshEvent(val palette: ColorPalette, val defaultDonationText: String, val isNonImpactLeagueUser: Boolean) : ViewEvents()
    data class WorkoutClicked(val item: WorkoutHistoryItem.WorkoutItem) : ViewEvents()
    object CalorieUnavailableClicked : ViewEvents()
    object DonateBtnClicked : ViewEvents()
    object CappedBtnClicked : ViewEvents()
    object FlaggedWorkoutClicked : ViewEvents()
    object InfoBtnClicked : ViewEvents()
    object SyncErrorBtnClicked : ViewEvents()
}
