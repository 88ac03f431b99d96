package com.brirovio.share.tracking.workout

import android.os.Build

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent

import java.util.Locale

import org.json.JSONObject

/**
 * The same JSONObject is reused for every call, so keys from earlier events stay in later
 * payloads.
 */
class SamsungEvent(private val googleAnalyticsEvent: GoogleAnalyticsEvent, private val jsonObject: JSONObject) {

    /**
     * send JSONObject as event data to google analytics.
     */
    fun logEvent(tag: String, methodName: String) {
        // Events are sent only on devices whose brand is Samsung.
        if (isSamsungDevice) {
            val eventJSON = getEventJSON(tag, methodName)
            googleAnalyticsEvent.sendUserActionEvent(Events.SAMSUNG_EVENTS, eventJSON.toString())
        }
    }

    /**
     * add key value pair to the JSONObject.
     */
    private fun getEventJSON(tag: String, methodName: String): JSONObject {
        // put replaces any earlier value for the same tag, so repeated calls with one tag send
        // only the latest method name.
        jsonObject.put(tag, methodName)
        return jsonObject
    }

    /**
     * Check device is Samsung
     * @return true if samsung device or else false.
     */
    private val isSamsungDevice: Boolean
        get() {
            // Locale.ENGLISH keeps lowercasing stable under locales such as Turkish, where the
            // dotted and dotless i would otherwise break the comparison.
            val manufacturer = Build.BRAND.toLowerCase(Locale.ENGLISH)
            return manufacturer == "samsung"
        }
}
