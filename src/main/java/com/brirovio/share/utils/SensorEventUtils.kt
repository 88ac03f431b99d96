/*
 * Reports to analytics whether the device has motion sensors, and logs some of the found ones to
 * freshChatEvent as well. triggerOneTimeEvent sends the accelerometer and gyroscope results only
 * while PREF_ONE_TIME_EVENT_TRIGGERED is unset, then sets that flag, so later calls do nothing.
 * Every analytics event carries an empty JSON object as its payload.
 */
package com.brirovio.share.utils

import android.hardware.Sensor
import android.hardware.SensorManager
import com.google.gson.JsonObject
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.Constants
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.freshchat.FreshChatEvents

class SensorEventUtils (private val sensorManager: SensorManager,
                        private val sharedPrefsManager: SharedPrefsManager,
                        private val analyticsEvent: GoogleAnalyticsEvent,
                        private val freshChatEvent: FreshChatEvents
) {

    fun triggerOneTimeEvent() {
        if (eventIsNeverTriggered()) {
            triggerAccelerometerAvailabilityEvent()
            triggerGyroscopeAvailabilityEvent()
            // The flag is written after both sends, so if a send throws, the flag stays unset and
            // the next call tries again.
            setEventToTriggered()
        }
    }

    private fun triggerGyroscopeAvailabilityEvent() {
        if(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            trigger(Events.GYROSCOPE_AVAILABLE)
        } else {
            trigger(Events.GYROSCOPE_NOT_AVAILABLE)
        }
    }
    fun triggerAccelerometerAvailabilityEvent() {
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            trigger(Events.ACCELEROMETER_AVAILABLE)
            // Only sensors that are present are also logged to freshChatEvent; missing ones go to
            // analytics only.
            freshChatEvent.log(Events.ACCELEROMETER_AVAILABLE.name)
        } else {
            trigger(Events.ACCELEROMETER_NOT_AVAILABLE)
        }
    }

    /**
     * Unlike the other checks, a missing step counter sends no event at all.
     */
    fun triggerStepCounterAvailabilityEvent() {
        if(sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
            trigger(Events.STEP_COUNTER_AVAILABLE)
            freshChatEvent.log(Events.STEP_COUNTER_AVAILABLE.name)

        }
    }

    private fun eventIsNeverTriggered() : Boolean = !sharedPrefsManager.getBoolean(Constants.PREF_ONE_TIME_EVENT_TRIGGERED, false)

    private fun trigger(event: Events) = analyticsEvent.sendUserActionEvent(event, JsonObject().toString())

    private fun setEventToTriggered() = sharedPrefsManager.setBoolean(Constants.PREF_ONE_TIME_EVENT_TRIGGERED, true)
}
