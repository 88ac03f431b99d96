/*
 * Defines a closed set of immutable value events, each carrying the data for one screen update or
 * user action, with strings and Int ids supplied by whoever builds it. Because the base type is
 * sealed, a when expression over it can be exhaustive, so adding a subtype breaks such expressions
 * until they handle it. Some events embed others: ViewCreated carries pause/resume, end-dialog,
 * pause-dialog and stop-button events, and ServiceConnectionState reuses the pause/resume and
 * stop-button ones, so changing those types affects both.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment

import com.brirovio.share.profile.badges.model.AchievedBadgesData
import com.brirovio.share.tracking.models.WorkoutData

sealed class ViewEvent {

    /**
     * Bundles seventeen values, nested events included, in one object; as a data class, two
     * instances are equal only when every field, nested ones compared by value too, is equal.
     */
    data class ViewCreated(
        val isIndoorEnabled: Boolean,
        val isNonImpactLeague: Boolean,
        val indoorMode: String,
        val outdoorMode: String,
        val nonImpactMode: String,
        val voiceActiveResId: Int,
        val voiceActiveHint: Int,
        val voiceInactiveResId: Int,
        val voiceInactiveHint: Int,
        val distanceLabel: String,
        val stepsLabel: String,
        val impactLabel: String,
        val pauseResData: ViewEvent.PauseResumeBtClicked,
        val endDialogData: EndWorkout,
        val pauseDialogData: ViewEvent.PauseWorkout,
        val stopBtnData: ViewEvent.UpdateStopBtnState,
        val leagueId: Int
    ) : ViewEvent()

    data class ServiceConnectionState(
        val pauseResumeData: ViewEvent.PauseResumeBtClicked,
        val stopBtnData: ViewEvent.UpdateStopBtnState,
        val wasAppKilled: Boolean
    ) : ViewEvent()

    /**
     * Holds both the pause and the resume text and drawable plus all colors, without any field
     * saying which state is current, so the receiver must pick the pair itself.
     */
    data class PauseResumeBtClicked(
        val pauseStringId: Int,
        val pauseDrawableId: Int,
        val resumeStringId: Int,
        val resumeDrawableId: Int,
        val impactColorIndoor: Int,
        val impactColorOutdoor: Int,
        val impactColorNonImpact: Int,
        val impactColorPaused: Int,
        val impactTextColor: Int,
        val impactColorSecondaryIcon: Int,
        val impactColorDurationIcon: Int,
        val impactColorCalorieIcon: Int
    ) : ViewEvent()

    /**
     * distanceCovered has no unit of its own; isUnitImperial must be read to label or convert it.
     */
    data class ImpactUpdated(
        val distanceCovered: Float,
        val isUnitImperial: Boolean
    ) : ViewEvent()

    data class VoiceBtnClicked(
        val voiceActiveResId: Int,
        val voiceActiveHint: Int,
        val voiceInactiveResId: Int,
        val voiceInactiveHint: Int
    ) : ViewEvent()

    /**
     * Carries texts for several dialogs at once, with separate imperial, non-imperial and
     * non-impact variants of the minimum-distance message; nothing here chooses among them.
     */
    data class EndWorkout(
        val isUnitImperial: Boolean,
        val finishWorkoutTitle: String,
        val finishWorkoutMessage: String,
        val positiveBtnLabel: String,
        val negativeBtnLabel: String,
        val minDistanceTitle: String,
        val minDistanceMessageForImperial: String,
        val minDistanceMessage: String,
        val minDistanceMessageForNonImpactWorkoutImperial: String,
        val minDistanceMessageForNonImpactWorkout: String,
        val minStepsMessage: String,
        val positiveBtnMinDistanceLabel: String,
        val negativeBtnMinDistanceLabel: String,
        val loadingStepsTitle: String,
        val loadingStepsMessage: String,
        val loadingStepsPositiveBtnLabel: String
    ) : ViewEvent()

    data class PauseWorkout(
        val pauseWorkoutTitle: String,
        val pauseWorkoutMessage: String,
        val resumeWorkoutTitle: String,
        val resumeWorkoutMessage: String,
        val positiveBtnLabel: String,
        val negativeBtnLabel: String
    ) : ViewEvent()

    data class CheckBatterySaver(
        val isDeviceInPowerSaving: Boolean,
        val powerSavingDialogTitle: String,
        val powerSavingDialogMessage: String,
        val powerSavingDialogBtnLabel: String
    ) : ViewEvent()

    /**
     * newTime arrives already formatted as a String, so this type does no time arithmetic.
     */
    data class UpdateWorkoutTimer(val newTime: String) : ViewEvent()

    data class UpdateStopBtnState(
        val enabledStateDrawableId: Int,
        val disabledStateDrawableId: Int
    ) : ViewEvent()

    data class WorkoutResult(
        val workoutData: WorkoutData,
        val achievedBadgesData: AchievedBadgesData
    ) : ViewEvent()

    data class ErrorMessage(
        val title: String,
        val msg: String,
        val positiveBtnLabel: String,
        val negativeBtnLabel: String
    ): ViewEvent()
}
