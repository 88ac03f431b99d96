/*
 * A plain mutable sample holding position, accuracy, time and GPS speed, along with the workout's
 * running step, distance and spike totals and Google Fit counts at that moment.
 */
package com.brirovio.share.tracking.models

/**
 * One location sample of a workout with the step and distance counts reached at that moment.
 */
class WorkoutPoint {
    var accuracy = 0f
    var latitude = 0.0
    var longitude = 0.0
    var timeStamp: Long = 0
    var gpsSpeed = 0f
    var cumulativeStepCount = 0
    var cumulativeDistance = 0f
    var googleFitStepCount = 0
    var googleFitDistance = 0f
    var cumulativeNumSpikes = 0
    var flagged = false
    var googleActivity: String? = null
    /**
     * It has no setter and is private, so code outside this class cannot assign it, and an
     * instance built in code keeps null.
     */
    private var stepPoint: Boolean? = null

    /** Whether the point was placed from the step count rather than from a GPS fix; null when unknown. */
    fun getStepPoint(): Boolean? = stepPoint
}
