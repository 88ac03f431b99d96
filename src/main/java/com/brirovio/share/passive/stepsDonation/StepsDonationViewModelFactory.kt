/*
 * Creates StepsDonationViewModel from the values this factory was built with, including the same
 * donatedWorkouts array and cumulativeWorkout object. The ViewModel therefore fills in instances
 * that its caller also holds.
 */
package com.brirovio.share.passive.stepsDonation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.analytics.clevertap.SendCleverTapEvent
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.passive.SendPassiveGAEvents
import com.brirovio.share.tracking.models.WorkoutDataImpl
import com.brirovio.share.tracking.workout.WorkoutUtils
import org.json.JSONArray

/** Builds the StepsDonationViewModel of ConvertingStepsToCharityFragment. */
class StepsDonationViewModelFactory(
    private val repository: StepsDonationRepository,
    private val causeData: CauseData,
    private val minDonatableSteps: Long,
    private val sendGAEvent: SendPassiveGAEvents,
    private val workoutUtils: WorkoutUtils,
    private val donatedWorkouts: JSONArray,
    private val cumulativeWorkout: WorkoutDataImpl,
    private val cleverTapEvent: SendCleverTapEvent
) : ViewModelProvider.Factory {

    /**
     * modelClass is never looked at: every request gets a StepsDonationViewModel, cast unchecked
     * to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StepsDonationViewModel(repository, causeData, minDonatableSteps, sendGAEvent, workoutUtils,
                donatedWorkouts, cumulativeWorkout, cleverTapEvent) as T
}
