/*
 * Sends named events with small property maps to Freshchat through trackEvent, using the
 * application context. Each public function builds a new HashMap, fills its keys and passes it to
 * logEvent. The Events enum's name supplies the event name, except in log, which uses the caller's
 * string. Only the bucket-details logger also sends its map to CleverTap.
 */
package com.brirovio.share.freshchat

import com.freshchat.consumer.sdk.Freshchat
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.core.application.MainApplication

object FreshChatEvents {

    fun logGoogleConnectionFailure(tag: String) {
        val properties = HashMap<String, Any>()
        properties["tag"] = tag
        logEvent(Events.GOOGLE_CONNECTION_FAILURE.name, properties)
    }

    fun logGFitSubscriptionFailure(exception: String, tag: String) {
        val properties = HashMap<String, Any>()
        properties["exception"] = exception
        properties["tag"] = tag
        logEvent(Events.ON_GOOGLE_FIT_SUBSCRIPTION_FAILURE.name, properties)
    }

    fun logBucketDetails(size : Int, bucketDetails : String){
        val properties = HashMap<String, Any>()
        properties["dataBucketSize"] = size
        properties["datBucketDetails"] = bucketDetails
        logEvent(Events.ON_GET_BUCKET_DATA.name, properties)
        // The same map instance goes to CleverTap after Freshchat has received it.
        CleverTap.setUserEvent(MainApplication.getContext(), properties, ClevertapEvent.ON_GET_BUCKET_DATA)
    }

    fun logStepCount(stepCount : Long){
        val properties = HashMap<String, Any>()
        properties["stepCount"] = stepCount
        logEvent(Events.ON_STEPS_RETRIEVAL_AFTER_APP_KILLED.name, properties)
    }

    /**
     * The event name doubles as the only property key, with an empty value, so the event carries
     * one marker entry matching its name.
     */
    fun log(eventName: String) {
        val properties = HashMap<String, Any>()
        properties[eventName] = ""
        logEvent(eventName, properties)
    }

    /**
     * Every public logger funnels through here, so this is the single point where events leave for
     * Freshchat.
     */
    private fun logEvent(eventName: String, properties: HashMap<String, Any>) {
        Freshchat.trackEvent(MainApplication.getContext(), eventName, properties)
    }
}
