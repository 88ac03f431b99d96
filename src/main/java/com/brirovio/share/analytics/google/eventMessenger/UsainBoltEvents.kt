/*
 * Contract for reporting a speed alert and a possibly missed one, each with run metrics.
 */
package com.brirovio.share.analytics.google.eventMessenger

import org.json.JSONObject

interface UsainBoltEvents {
    /**
     * Implementations may write into workoutJson, as ActiveGAEvents does.
     */
    fun sendUsainBoltEvent(workoutJson: JSONObject, recentSpeed: Float, activity_recognition: String, totalDistanceInMeters: Float, elapsedTimeInSec: Float, totalSteps: Int, workoutId: String, currentActivity: String)
    fun sendUsainBoltMissedEvent(workoutJson: JSONObject, recentSpeed: Float, speedInSession: Float, stepsRatio: Float, currentActivity: String, usainBoltCount: Int)
}
