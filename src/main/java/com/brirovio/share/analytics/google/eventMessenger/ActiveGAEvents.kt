/*
 * Turns run-screen actions and speed-alert data into Google Analytics user-action events. Every
 * method ends in one sendUserActionEvent call on the injected GoogleAnalyticsEvent, passing an
 * Events constant and a JSON string. The two popup handlers and the stop handler send an empty
 * JSON object. The two bolt methods add fields to the caller's workoutJson and send that object.
 */
package com.brirovio.share.analytics.google.eventMessenger

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import org.json.JSONException
import org.json.JSONObject

class ActiveGAEvents(private val googleAnalytics: GoogleAnalyticsEvent): ActiveUIEvents, UsainBoltEvents {

    /**
     * The payload is "{}", so the event name alone identifies the action.
     */
    override fun onLoadTooShortPopup() {
        val jsonObject = JSONObject()
        googleAnalytics.sendUserActionEvent(Events.ON_LOAD_TOO_SHORT_POPUP, jsonObject.toString())
    }

    override fun onLoadFinishRunPopup() {
        val jsonObject = JSONObject()
        googleAnalytics.sendUserActionEvent(Events.ON_LOAD_FINISH_RUN_POPUP, jsonObject.toString())
    }

    override fun onClickStopRun() {
        val jsonObject = JSONObject()
        googleAnalytics.sendUserActionEvent(Events.ON_CLICK_STOP_RUN, jsonObject.toString())
    }

    /**
     * Fields are put into workoutJson itself, so the caller's object keeps them after this call.
     */
    override fun sendUsainBoltEvent(workoutJson: JSONObject, recentSpeed: Float, activity_recognition: String, totalDistanceInMeters: Float, elapsedTimeInSec: Float, totalSteps: Int, workoutId: String, currentActivity: String) {
        val jsonObject = JSONObject()
        try {
            workoutJson.put("DETECTED_BY", activity_recognition)
            // Metres become kilometres: 2500f gives 2.5.
            workoutJson.put("DISTANCE", totalDistanceInMeters / 1000.0)
            workoutJson.put("TIME_ELAPSED", elapsedTimeInSec.toDouble())
            workoutJson.put("NUM_STEPS", totalSteps)
            workoutJson.put("CLIENT_RUN_ID", workoutId)
            workoutJson.put("ACTIVITY", currentActivity)
            // Speed is scaled by 3.6, so 5.0 gives 18.0.
            workoutJson.put("RECENT_SPEED", (recentSpeed * 3.6).toDouble())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        googleAnalytics.sendUserActionEvent(Events.ON_USAIN_BOLT_ALERT, workoutJson.toString())

    }

    override fun sendUsainBoltMissedEvent(workoutJson: JSONObject, recentSpeed: Float, speedInSession: Float, stepsRatio: Float, currentActivity: String, usainBoltCount: Int) {
        val jsonObject = JSONObject()
        try {
            workoutJson.put("SPEED_IN_SESSION", (speedInSession * 3.6).toDouble())
            workoutJson.put("RECENT_SPEED", (recentSpeed * 3.6).toDouble())
            workoutJson.put("STEPS_RATIO", stepsRatio.toDouble())
            workoutJson.put("ACTIVITY", currentActivity)
            workoutJson.put("BOLT_COUNT", usainBoltCount)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        googleAnalytics.sendUserActionEvent(Events.ON_POTENTIAL_USAIN_BOLT_MISSED, workoutJson.toString())
    }


}
