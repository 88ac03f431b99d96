/*
 * Describes how leaving a run ended. A pass carries the workout, cause and achieved-badges data,
 * and a failure carries nothing.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents

import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.profile.badges.model.AchievedBadgesData
import com.brirovio.share.tracking.models.WorkoutData

sealed class ExitRunState{
    data class VerificationPassed(val result: WorkoutData, val causeData: CauseData, val achievedBadgesData: AchievedBadgesData): ExitRunState()
    open class VerificationFailed(): ExitRunState()
}
