/*
 * Handles passive step donations by combining cached preference data, the local workout cache and
 * the passive remote. Available steps and the user's impact are read from the fitness model cached
 * in shared preferences on every call, so nothing is held in fields between calls. A donation runs
 * through hitDonationApi, which wraps donate in a Single. donate sends the batch on the io
 * scheduler and filters the response. It then stores capping data, maps the result to domain
 * objects and updates badges and titles. The surviving donations are delivered on the ui
 * scheduler. The Db helpers hand off to Utils and mutate workouts as their results are stored.
 */
package com.brirovio.share.passive.stepsDonation

import com.brirovio.network.remotes.passive.PassiveRemote
import com.brirovio.network.remotes.run.DonationStatus
import com.brirovio.network.schema.PassiveDonationResponseSchema
import com.brirovio.network.schema.PassiveDonationSchema
import com.brirovio.share.Workout
import com.brirovio.share.core.Constants
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.core.sync.worker_classes.title_achievements.AchievedTitleRepository
import com.brirovio.share.db.WorkoutCache
import com.brirovio.share.network.models.PassiveDonation
import com.brirovio.share.passive.passiveDataStore.FitnessData
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore
import com.brirovio.share.passive.passiveDataStore.FitnessModel
import com.brirovio.share.passive.stepsDonation.mapper.PassiveDonationMapper
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.tracking.capping.repo.CappingRepository
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.is2xDonationAvailable

import io.reactivex.Single
import io.reactivex.SingleEmitter

import org.json.JSONArray

import timber.log.Timber

class StepsDonationRepository(
    private val sharedPrefsManager: SharedPrefsManager,
    private val passiveRemote: PassiveRemote,
    private val scheduler: SchedulerProvider,
    private val workoutCache: WorkoutCache,
    private val achievementRepository: AchievementRepository,
    private val achievedTitleRepository: AchievedTitleRepository,
    private val cappingRepository: CappingRepository
) {

    /**
     * Built from the cached fitness model at each call, so it follows whatever model was last
     * cached.
     */
    fun getTotalAvailableSteps() = getCachedPassiveData().availableSteps

    fun getYesterdaysAvailableWorkoutFromDb(): Workout? {
        return Utils.getPreviousAvailableWorkoutFromDb()
    }

    fun getPreviousAvailableWorkoutsFromDb(): List<Workout> = Utils.getPreviousAvailableWorkoutsFromDb()

    /** Stores the workout as the backend donated it (a new row for today's, the same row for an earlier day's). */
    fun saveDonatedWorkout(workout: Workout, donation: PassiveDonation) {
        Utils.savePassiveDonation(workout, donation)
    }

    fun getLastPassiveWorkoutFromDB(startTime: Long, endTime: Long): Workout? {
        return Utils.getLastPassiveWorkoutFromDB(startTime,endTime)
    }

    fun createPassiveWorkout(todayAvailableSteps: Int,
                             startTime: Long, endTime:Long): Workout {
        val workout = Utils.createPassiveWorkout(todayAvailableSteps, startTime, endTime, null)
        return workout
    }

    /**
     * Changes the given workout in place. runAmount is derived from workout.steps, so steps must
     * already hold their final count before this runs.
     */
    fun setPassiveWorkoutData(workout: Workout, cause: CauseData, isPreviousDayWorkout: Boolean) {
        workout.causeBrief = cause.title
        workout.runAmount = Utils.getAmountRaisedFromPassiveSteps(cause, workout.steps,
                isPreviousDayWorkout, cappingRepository).toFloat();
        workout.causeId = cause.id.toInt()
        workout.causeImage = cause.imageUrl
    }

    fun hitDonationApi(jsonArray: JSONArray): Single<Array<PassiveDonation>> {
        // Nothing is sent until the Single is subscribed, and each subscription starts its own
        // donate call and network request.
        return Single.create {emitter ->
            donate(jsonArray, emitter)
        }
    }

    private fun donate(jsonArray: JSONArray, emitter: SingleEmitter<Array<PassiveDonation>>) {

        // Handing the inner subscription to the emitter means disposing the outer Single also
        // disposes the remote call.
        emitter.setDisposable(passiveRemote.donateSteps(jsonArray)
                .subscribeOn(scheduler.io())
                .map { response ->

                    val finalDonationsSchem = ArrayList<PassiveDonationSchema>()

                    for (donationSchem in response.data) {
                        // For example, a response whose entries have the statuses DUPLICATE,
                        // REJECTED and any other value keeps the first and third entries. Only the
                        // rejected entry is dropped.
                        if (donationSchem.status == DonationStatus.DUPLICATE.value) {

                            // The duplicate's cached workout is trimmed by client run id, but the
                            // entry itself still reaches the caller.
                            workoutCache.keepOneWorkoutForId(donationSchem.clientRunId)
                            finalDonationsSchem.add(donationSchem)

                        } else if(donationSchem.status == DonationStatus.REJECTED.value) {

                            // The rejected entry's workout is removed from the local cache and
                            // left out of the result.
                            workoutCache.deleteWorkout(donationSchem.clientRunId)

                        } else
                            finalDonationsSchem.add(donationSchem)
                    }

                    //Creating schem without the rejected donations
                    PassiveDonationResponseSchema(finalDonationsSchem, response.badges, response.titles, response.capping)
                }
                .map {
                    // This and the later maps run before observeOn, so these cache and repository
                    // writes happen on the io scheduler.
                    cappingRepository.parseAndSaveCappingData(it.capping)
                    it
                }.map { response ->
                    PassiveDonationMapper().mapFromEntity(response)
                }.map {
                    // Badge cleanup uses only the first donation's cause id. It is skipped when
                    // the list is empty, for instance when every entry was rejected.
                    if (it.data.isNotEmpty()) {
                        achievementRepository.deleteCauseBadgeWith0Val(it.data.get(0).causeId.toLong())
                    }
                    achievementRepository.updateDataLocally(it.achievementListEntity)
                    achievedTitleRepository.syncTitlesToDatabase(it.achievedTitles)
                    it
                }.observeOn(scheduler.ui())
                .subscribe({
                    // An exception thrown in any earlier map step skips this and is logged, then
                    // passed to onError.
                    emitter.onSuccess(it.data.toTypedArray())
                }) {
                    Timber.e(it)
                    emitter.onError(it)
                })
    }

    fun persistPassiveWorkoutToDb(steps: Int, startTime: Long, endTime: Long,
                                  response: Array<PassiveDonation>) {
        Utils.persistPassiveWorkoutToDb(steps, startTime, endTime, response)

    }

    fun getLastSyncTimestamp(): Long {
        // Returns 0 when no sync timestamp has been stored.
        return sharedPrefsManager.getLong("last_sync_timestamp", 0)
    }

    fun convertPassiveDistanceToRupees(causeData: CauseData) : Long {
        // The cached available steps are passed as the distance. The 2x flag selects which paid
        // conversion rate is used, and toLong truncates any fraction.
        return Utils.convertDistanceToRupees(causeData.getPassiveConversionRateForPaid(is2xDonationAvailable()),
                getCachedPassiveData().availableSteps.toFloat(), Constants.PASSIVE_WORKOUT).toLong()
    }

    private fun getCachedPassiveData(): FitnessData {
        val fitnessModel = getFitnessModel()
        return FitnessDataStore(fitnessModel)
    }

    private fun getFitnessModel(): FitnessModel {
        return sharedPrefsManager.getCachedFitnessModel()
    }

    /**
     * This key is shared with setPrecautionAnimationPosition and defaults to position 0.
     */
    fun getPrecautionAnimationPosition(): Int {
        return sharedPrefsManager.getInt("pref_play_precaution_animation", 0)
    }

    fun setPrecautionAnimationPosition(position: Int) {
        sharedPrefsManager.setInt("pref_play_precaution_animation", position)
    }

    fun getCauseData(): String {
        return sharedPrefsManager.getString("perf_cause_data")
    }

    /**
     * Returns the same cached model that getFitnessModel reads.
     */
    fun getUserImpact(): FitnessModel {
        return sharedPrefsManager.getCachedFitnessModel()
    }

    /**
     * Stores the model under the "user_daily_impact" key.
     */
    fun savePassiveData(userImpact: FitnessModel) {
        sharedPrefsManager.setObject("user_daily_impact", userImpact)
    }

}
