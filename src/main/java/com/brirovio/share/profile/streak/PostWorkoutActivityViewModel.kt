/*
 * Compares the step count saved in preferences before the workout with the passive count from the
 * cached fitness model, and sends at most one of two analytics events. Normally the payload is a
 * JSON object. If building it throws, the same three values go out as a plain string under the
 * same event. It also replaces the base donation popup setup with an empty body.
 */
package com.brirovio.share.profile.streak

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.passive.passiveDataStore.FitnessData
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore
import com.brirovio.share.passive.passiveDataStore.FitnessModel

import org.json.JSONException
import org.json.JSONObject

/**
 * ViewModel used after a workout. Compares the passive step count stored before the workout with the
 * current one and reports a drop or a large jump to analytics.
 */
class PostWorkoutActivityViewModel(
    sharedPref : SharedPrefsManager,
    prefUserImpact : String,
    prefLastSeenUserImpact : String) : DailyActivityViewModel(sharedPref, prefUserImpact, prefLastSeenUserImpact) {

    /**
     * No donation popup data is prepared for this screen.
     */
    override fun setUpDonationPopupData() {}

    override fun sendGAEvent() {
        // The saved step count is read under this literal preference key.
        val preActiveStepCount = sharedPref.getInt("pref_passive_step_count")
        // The model comes from the getter below, which reads the cache again on each access.
        val passiveDataStore : FitnessData = FitnessDataStore(userFitnessModel)
        val postActiveStepCount : Int = passiveDataStore.passiveSteps
        // A drop counts as a failure: for example, 5000 before and 4900 after sends the failure
        // event.
        if (preActiveStepCount > postActiveStepCount) {
            try {
                val jsonObject = JSONObject()
                // The key is kept exactly as written, colon and trailing space included.
                jsonObject.put("User: ", MainApplication.getInstance().userID)
                jsonObject.put("PreActivePassiveCount", preActiveStepCount)
                jsonObject.put("PostActivePassiveCount", postActiveStepCount)
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                    Events.ON_GFIT_MANIPULATION_FAILURE, jsonObject.toString()
                )
            } catch (e: JSONException) {
                // Fallback when JSON building fails, so the event is still sent with the same
                // values.
                val data = ("User id: " + MainApplication.getInstance().userID
                        + " PreActivePassiveCount: " + preActiveStepCount
                        + " PostActivePassiveCount: " + postActiveStepCount)
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                    Events.ON_GFIT_MANIPULATION_FAILURE, data
                )
            }
        } else if (postActiveStepCount - preActiveStepCount >= 200) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("User: ", MainApplication.getInstance().userID)
                jsonObject.put("PreActivePassiveCount", preActiveStepCount)
                jsonObject.put("PostActivePassiveCount", postActiveStepCount)
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                    Events.ON_STEP_VARIANCE_WARNING, jsonObject.toString()
                )
            } catch (e: JSONException) {
                val data = ("User id: " + MainApplication.getInstance().userID
                        + " PreActivePassiveCount: " + preActiveStepCount
                        + " PostActivePassiveCount: " + postActiveStepCount)
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                    Events.ON_STEP_VARIANCE_WARNING, data
                )
            }
        }
    }

    /**
     * Fetched from preferences each time it is read, with no local copy.
     */
    private val userFitnessModel: FitnessModel
        get() = sharedPref.getCachedFitnessModel()
}
