/*
 * Turns donation and passive-data milestones into analytics events. Each public method builds a
 * small JSONObject, and sendGAEvent passes its string form to the GoogleAnalyticsEvent singleton
 * under the matching Events key. onConversionFailure and onStepDonate also send to CleverTap. The
 * causeData given at construction supplies the cause title to createCauseTitleJson. Each JSON
 * builder catches JSONException, prints it and returns the object as filled so far, so the event
 * is still sent.
 */
package com.brirovio.share.passive

import com.brirovio.network.NetworkException
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.tracking.models.WorkoutData

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SendPassiveGAEvents(
        private val causeData: CauseData
) {
    private val googleAnalyticsEvent: GoogleAnalyticsEvent = GoogleAnalyticsEvent.getInstance()

    fun onHitDonateApiEventBus() {
        sendGAEvent(Events.ON_HIT_DONATE_API_EVENT_BUS, createCauseTitleJson())
    }


    fun onClickDonateButton(from: String) {
        sendGAEvent(Events.ON_CLICK_DONATE_BUTTON, createClickDonateButtonJson(from))
    }

    fun onReadDataFromHistoryApi() {
        sendGAEvent(Events.ON_READ_DATA_FROM_HISTORY_API, createCauseTitleJson())
    }

    fun afterGettingPassiveData() {
        sendGAEvent(Events.AFTER_GETTING_PASSIVE_DATA, afterGettingPassiveDataJson("afterGettingPassiveData"))
    }

    /**
     * Same payload builder as afterGettingPassiveData; only the event key and the "from" value
     * "runOnUiThread" differ.
     */
    fun afterGettingPassiveDataH() {
        sendGAEvent(Events.AFTER_GETTING_PASSIVE_DATA_H, afterGettingPassiveDataJson("runOnUiThread"))
    }

    fun donateStepApiHit(jsonArray: JSONArray) {
        sendGAEvent(Events.DONATE_STEPS_HIT_API, createHitDonateApiJson(jsonArray))
    }

    fun onConversionFailure(e: Exception) {
        // A NetworkException sends its HTTP code and message as JSON to both services; any other
        // exception sends only e.toString() to GA and a CleverTap event without properties.
        when (e) {
            is NetworkException -> {
                val jsonObject = createNetworkExceptionJson(e)
                sendGAEvent(Events.ON_CONVERSION_FAILURE, jsonObject)
                CleverTap.setUserEvent(MainApplication.getContext(), jsonObject, ClevertapEvent.ON_CONVERSION_FAILURE)
            }
            else -> {
                googleAnalyticsEvent.sendUserActionEvent(Events.ON_CONVERSION_FAILURE, e.toString())
                CleverTap.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_CONVERSION_FAILURE)
            }
        }
    }


    fun onStepDonate(jsonArray: JSONArray, cumulativeWorkout: WorkoutData) {
        // The same JSONObject is sent to GA as a string and to CleverTap as an object.
        val jsonObject = createAfterDonationJson(jsonArray, cumulativeWorkout)
        sendGAEvent(Events.ON_STEP_DONATE, jsonObject)
        CleverTap.setUserEvent(MainApplication.getContext(), jsonObject, ClevertapEvent.ON_STEP_DONATE)
    }

    /**
     * Common send path for the JSON payloads; the object is flattened with toString() before
     * sending.
     */
    private fun sendGAEvent(gaEvents: Events, jsonObject: JSONObject) {
        googleAnalyticsEvent.sendUserActionEvent(gaEvents, jsonObject.toString())
    }


    fun onPassiveCalComplete() {
        sendGAEvent(Events.ON_PASSIVE_CAL_COMPLETE, createCauseTitleJson())
    }

    private fun createHitDonateApiJson(jsonArray: JSONArray): JSONObject {
        val json = JSONObject()
        try {
            json.put("from", "DonateSteps")
            // The array is stored as its string form, not as a nested JSON array.
            json.put("json_array", jsonArray.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }


    private fun createAfterDonationJson(jsonArray: JSONArray, cumulativeWorkout: WorkoutData): JSONObject {
        val json = JSONObject()
        try {
            json.put("from", "DonateSteps")
            json.put("json_array", jsonArray.toString())
            // STEPS comes from cumulativeWorkout.totalSteps, so the step total sits beside the raw
            // array.
            json.put("STEPS", cumulativeWorkout.totalSteps)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    private fun createNetworkExceptionJson(e: NetworkException): JSONObject {
        val json = JSONObject()
        try {
            json.put("http_status_code", e.code)
            // e.message may be null; JSONObject.put with a null value removes the key instead of
            // storing null, so the event then carries only the status code.
            json.put("error_exception", e.message)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
        return json
    }

    private fun afterGettingPassiveDataJson(from: String): JSONObject {
        val json = JSONObject()
        try {
            json.put("from", from)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * Shared by onHitDonateApiEventBus, onReadDataFromHistoryApi and onPassiveCalComplete, all of
     * which send "from" as "hitDonateAPI"; a null title drops the "cause" key.
     */
    private fun createCauseTitleJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put("cause", causeData.title)
            json.put("from", "hitDonateAPI")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * Holds only the caller's "from" value, such as the screen the tap came from.
     */
    private fun createClickDonateButtonJson(from: String): JSONObject {
        val json = JSONObject()
        try {
            json.put("from", from)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

}
