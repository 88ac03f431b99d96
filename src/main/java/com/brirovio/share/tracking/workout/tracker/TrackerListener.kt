/*
 * Callback contract receiving workout totals, per-update deltas and step event timestamps.
 */
package com.brirovio.share.tracking.workout.tracker

interface TrackerListener {

    fun updateWorkoutRecord(
        totalDistance: Float, avgSpeed: Float,
        deltaDistance: Float, deltaTime: Int, deltaSpeed: Float, deltaCalories: Double
    )

    fun updateStepsRecord(timeStampMillis: Long)
}
