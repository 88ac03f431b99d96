/*
 * Turns undonated passive steps into one donation call and reports the outcome to the screen
 * through two LiveData values. startStepsDonation runs once per ViewModel. collectWorkouts gathers
 * earlier days' stored workouts and, when there are enough steps, a new workout for today's
 * remaining steps. Each one is marked donated and added as JSON to the shared donatedWorkouts
 * array, which is sent to the donation API. onDonated saves each answered workout, raises today's
 * donated steps and fills the shared cumulativeWorkout with the totals, while onFailure maps an
 * error to a message key.
 */
package com.brirovio.share.passive.stepsDonation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirovio.network.getNetworkException
import com.brirovio.share.R
import com.brirovio.share.Workout
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.clevertap.SendCleverTapEvent
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.network.models.PassiveDonation
import com.brirovio.share.passive.SendPassiveGAEvents
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore
import com.brirovio.share.passive.passiveDataStore.FitnessModel
import com.brirovio.share.tracking.models.WorkoutDataImpl
import com.brirovio.share.tracking.workout.WorkoutUtils
import com.brirovio.share.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import timber.log.Timber
import java.util.Calendar

/**
 * Donates the passive steps waiting to be donated to the cause: the undonated passive workouts of
 * earlier days and, when they reach the minimum, today's steps not yet spoken for. The backend's
 * answer marks them donated in the database, so their steps are not offered again; the sum of what
 * it raised reaches the screen as one workout.
 */
class StepsDonationViewModel(
    private val repository: StepsDonationRepository,
    private val causeData: CauseData,
    private val minDonatableSteps: Long,
    private val sendGAEvent: SendPassiveGAEvents,
    private val workoutUtils: WorkoutUtils,
    private val donatedWorkouts: JSONArray,
    private val cumulativeWorkout: WorkoutDataImpl,
    private val cleverTapEvent: SendCleverTapEvent
) : ViewModel() {

    /**
     * Keys posted on failureMsgLiveData, each naming one way the donation ended without a result.
     */
    val DONATION_ERROR = "donation_error"
    val INTERNAL_SERVER_ERROR = "internal_server_error"
    val INSUFFICIENT_STEPS_ERROR = "insufficient_steps_error"
    val EXCEPTION = "exception"

    private val failureMsgLiveData = MutableLiveData<String>()
    private val donationCompleteLiveData = MutableLiveData<OnDonationComplete>()
    private val compositeDisposable = CompositeDisposable()
    private var donationStarted = false

    fun getFailureMsgLiveData(): LiveData<String> = failureMsgLiveData

    fun getDonationCompleteLiveData(): LiveData<OnDonationComplete> = donationCompleteLiveData

    fun getCauseData(): String = repository.getCauseData()

    fun getPrecautionAnimation(): Int = R.raw.precaution_animation

    fun getPrecautionAnimationPosition(): Int = repository.getPrecautionAnimationPosition()

    /** The next donation shows the next precaution (five in turn). */
    fun setAnimationToBePlayed() {
        // Cycles through 0 to 4: after position 4 the next is 0.
        repository.setPrecautionAnimationPosition((repository.getPrecautionAnimationPosition() + 1) % 5)
    }

    /** Runs once for the screen, when the passive steps have been read afresh. */
    @Synchronized
    fun startStepsDonation() {
        // With @Synchronized the check and the set happen together, so two calls at once start at
        // most one donation.
        if (donationStarted) return
        donationStarted = true
        sendGAEvent.afterGettingPassiveData()
        try {
            val workouts = collectWorkouts()
            // Neither earlier workouts nor enough steps today: this is reported as insufficient
            // steps and nothing is sent.
            if (workouts.isEmpty()) {
                failureMsgLiveData.postValue(INSUFFICIENT_STEPS_ERROR)
                return
            }
            // donatedWorkouts is the array passed in, so the JSON added here is also seen by
            // whoever built the ViewModel; the same array goes to the API call.
            workouts.forEach { (workout, _) ->
                workout.isDonated = true
                donatedWorkouts.put(workoutUtils.getJSONOfWorkout(workout))
            }
            sendGAEvent.donateStepApiHit(donatedWorkouts)
            sendGAEvent.onHitDonateApiEventBus()
            // Kept in compositeDisposable so onCleared can drop it; the callbacks get the workouts
            // without their earlier-day flags.
            compositeDisposable.add(repository.hitDonationApi(donatedWorkouts).subscribe({ response ->
                onDonated(workouts.map { it.first }, response)
            }, { error ->
                onFailure(error)
            }))
        } catch (e: Exception) {
            // Any exception while collecting or marking the workouts ends here as EXCEPTION;
            // donationStarted stays true, so this ViewModel does not try again.
            Timber.e(e)
            sendGAEvent.onConversionFailure(e)
            failureMsgLiveData.postValue(EXCEPTION)
        }
    }

    /** The workouts to donate, each with whether it is of an earlier day. */
    private fun collectWorkouts(): List<Pair<Workout, Boolean>> {
        val workouts = mutableListOf<Pair<Workout, Boolean>>()
        repository.getPreviousAvailableWorkoutsFromDb().forEach {
            repository.setPassiveWorkoutData(it, causeData, true)
            workouts.add(Pair(it, true))
        }
        val impact = FitnessDataStore(repository.getUserImpact())
        // Today's steps not yet given to earlier workouts: with 5200 available and 1200 of earlier
        // days, 4000 remain.
        val todaysSteps = impact.availableSteps - impact.previousAvailableSteps
        // Both tests apply, so a minimum of zero still needs at least one step; with a minimum of
        // 1000, 4000 steps qualify.
        if (todaysSteps >= minDonatableSteps && todaysSteps > 0) {
            val now = System.currentTimeMillis()
            val startOfDay = Utils.getEpochForBeginningOfDay(Calendar.getInstance())
            val last = repository.getLastPassiveWorkoutFromDB(startOfDay, now)
            // Starts one millisecond after today's last passive workout, or at the start of the
            // day, so today's workouts do not overlap.
            val start = if (last != null) last.endTimeStamp + 1 else startOfDay
            val today = repository.createPassiveWorkout(todaysSteps, start, now)
            repository.setPassiveWorkoutData(today, causeData, false)
            workouts.add(Pair(today, false))
        }
        return workouts
    }

    private fun onDonated(workouts: List<Workout>, response: Array<PassiveDonation>) {
        var steps = 0
        var amount = 0L
        var todaysDonatedSteps = 0
        workouts.forEach { workout ->
            val donation = response.firstOrNull { it.clientRunId == workout.workoutId } ?: return@forEach
            // Workouts without an id count as today's, and their steps go into today's donated
            // total.
            val isToday = workout.id == null
            repository.saveDonatedWorkout(workout, donation)
            steps += workout.steps ?: 0
            amount += donation.runAmount?.toLong() ?: 0L
            if (isToday) todaysDonatedSteps += workout.steps ?: 0
        }
        updateTodaysImpact(todaysDonatedSteps)
        // workouts is never empty here, because startStepsDonation returns before the call when it
        // is; a missing begin time counts as 0.
        cumulativeWorkout.beginTimeStamp = workouts.minOf { it.beginTimeStamp ?: 0L }
        cumulativeWorkout.totalSteps = steps
        cumulativeWorkout.distance = Utils.convertStepsToDistance(steps.toLong()) // metres, as the thank-you reads a workout's
        cumulativeWorkout.runAmount = amount
        sendGAEvent.onStepDonate(donatedWorkouts, cumulativeWorkout)
        cleverTapEvent.sendCleverTapEvent(hashMapOf("steps" to steps, "amount" to amount), ClevertapEvent.ON_STEP_DONATE)
        // postValue works from whatever thread the API callback runs on.
        donationCompleteLiveData.postValue(OnDonationComplete(cumulativeWorkout))
    }

    /** Today's donated steps go up by those just donated; earlier days' are read again. */
    private fun updateTodaysImpact(todaysDonatedSteps: Int) {
        // Read after the donated workouts were saved, so the earlier days' available steps come
        // fresh from the database; donated steps of 2000 plus 4000 just given become 6000.
        val impact = repository.getUserImpact()
        repository.savePassiveData(FitnessModel.build(impact.googleFitSteps, impact.activeSteps,
                impact.activeDistance * 1000, impact.donatedSteps + todaysDonatedSteps,
                Utils.getPreviousAvailableStepsFromDb()))
    }

    private fun onFailure(error: Throwable) {
        Timber.e(error)
        val networkException = error.getNetworkException()
        // An error that is not a network error is wrapped, so the analytics event always gets an
        // Exception.
        sendGAEvent.onConversionFailure(networkException ?: Exception(error))
        // Only a network error with status 500 or above is INTERNAL_SERVER_ERROR: 503 gives that,
        // while 400 or an error that is not a network error gives DONATION_ERROR.
        failureMsgLiveData.postValue(
                if (networkException != null && networkException.code >= 500) INTERNAL_SERVER_ERROR else DONATION_ERROR)
    }

    override fun onCleared() {
        // Disposes the donation call's subscription, so no callback posts after the ViewModel is
        // gone.
        compositeDisposable.clear()
        super.onCleared()
    }
}
