/*
 * Implements the passive repository by forwarding each call to static helpers: `Utils` for
 * database and sync work, `FirebaseRemoteConfig` for the donation threshold, `SharedPrefsManager`
 * for stored objects, and the analytics and chat event loggers. `storeTodaysData` first builds a
 * `FitnessModel` through `getUserImpact`. If the donated count is rejected by the model's check,
 * it retries with the active count as the donated count, then stores the result under a fixed
 * preference key.
 */
package com.brirovio.share.passive.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brirovio.share.Workout
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.freshchat.FreshChatEvents
import com.brirovio.share.network.models.PassiveDonation
import com.brirovio.share.passive.passiveDataStore.BuilderException
import com.brirovio.share.passive.passiveDataStore.FitnessModel
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.Utils
import org.json.JSONObject
import timber.log.Timber

class PassiveStaticWrapper : PassiveRepository {

    private val tag by lazy { "StaticWrapper" }

    override
    fun getLastPassiveWorkoutFromDB(
            startTime: Long,
            endTime: Long
    ): Workout = Utils.getLastPassiveWorkoutFromDB(startTime, endTime)

    override
    /**
     * Reads the remote config value as a long and narrows it to `Int` with `toInt()`, so a value
     * outside the `Int` range would wrap.
     */
    fun getMinDonatableSteps(): Int{
        return FirebaseRemoteConfig.getInstance()
                .getLong("minimum_donatable_steps")
                .toInt()
    }

    override
    fun persistPassiveWorkoutToDb(steps: Int,
                                  startTime: Long,
                                  endTime: Long,
                                  response: List<PassiveDonation>?) {
        Utils.persistPassiveWorkoutToDb(steps,startTime, endTime, null)
    }

    override
    fun updateLastSyncTimeStamp(){
        Utils.setLastSyncTimeStamp(Utils.SyncType.FROM_ACTIVITY)
    }

    override
    fun getTotalActiveStepsFromDb(startTime: Long) : Int{
        return Utils.getTotalActiveStepsFromDb(startTime)
    }

    override
    fun getTotalActiveDistanceFromDb(starTime: Long) : Float{
        return Utils.getTotalActiveDistanceFromDb(starTime)
    }

    override
    fun storeTodaysData(googleSteps: Int,
                        activeSteps: Int,
                        totalDistance: Float,
                        donatedSteps: Int) {
        // `totalDistance` is widened to `Double` and handed to `FitnessModel.build` as its metre
        // argument, which divides it by 1000 and rounds it to two decimals.
        val impact = getUserImpact(
                googleSteps,
                activeSteps,
                totalDistance.toDouble(),
                donatedSteps)
        // This overwrites whatever object was previously stored under the same key, so only the
        // latest day's impact is kept.
        SharedPrefsManager.getInstance().setObject(
                "user_daily_impact", impact)
    }

    override
    /**
     * Each bucket report goes to both Google Analytics and FreshChat with the same size and
     * details.
     */
    fun sendEvent(size: Int, bucketDetails: String) {
        sendGAEvent(size, bucketDetails)
        FreshChatEvents.logBucketDetails(size, bucketDetails)
    }

    private fun sendGAEvent(size: Int, bucketDetails: String) {
        // The two values are packed into a JSON object whose string form becomes the event
        // payload.
        val jsonObject = JSONObject()
        jsonObject.put("dataBucketSize", size)
        jsonObject.put("dataBucketDetails", bucketDetails)
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                Events.ON_GET_BUCKET_DATA,
                jsonObject.toString())
    }

    override
    fun convertStepsToDistance(steps: Long): Float {
        // Divides the result from `Utils` by 1000 before returning it.
        return Utils.convertStepsToDistance(steps)/1000
    }

    override
    fun saveUserDetails(userDetails: UserDetails) {
        SharedPrefsManager.getInstance().setObject("pref_user_details",  userDetails)
    }

    override
    fun getTotalDonatedStepsFromDb(startTime: Long): Int {
        return Utils.getTotalDonatedStepsFromDb(startTime)
    }

    /**
     * Builds the impact model; if the donated steps are below the active steps,
     * the active steps are used as donated steps instead.
     */
    private
    /**
     * When the first `build` throws, the second call passes the active count as the donated count,
     * so the check `donatedSteps < activeSteps` cannot fail again. For example, with donated 300
     * and active 500, the retry stores donated 500. `getPreviousAvailableSteps` is called
     * separately in each attempt, so the database is read twice on the fallback path.
     */
    fun getUserImpact(currentStepInGoogleFit: Int, saveActiveStepsInDb: Int, activeDistance: Double, donatedSteps: Int): FitnessModel {
        var impact: FitnessModel
        try {
            impact = FitnessModel.build(
                    currentStepInGoogleFit,
                    saveActiveStepsInDb,
                    activeDistance,
                    donatedSteps,
                    getPreviousAvailableSteps()
            )
        } catch (e: BuilderException) {
            // The rejected input is only logged as a warning and is not rethrown.
            Timber.w(e)
            impact = FitnessModel.build(currentStepInGoogleFit,
                    saveActiveStepsInDb,
                    activeDistance,
                    saveActiveStepsInDb,
                    getPreviousAvailableSteps())
        }

        return impact
    }

    private
    fun getPreviousAvailableSteps() : Int{
        // Both `build` calls in `getUserImpact` take their `previousAvailableSteps` from this
        // database read.
        return Utils.getPreviousAvailableStepsFromDb()
    }

}
