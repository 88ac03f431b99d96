/*
 * Exposes a workout's totals, estimates, Google Fit figures and flags as read-only values. The
 * three add methods are the only mutators declared here. Because it is Parcelable, an instance can
 * travel in a Bundle or an Intent.
 */
package com.brirovio.share.tracking.models

import android.os.Parcelable

/**
 * A finished or ongoing workout as the tracker records it (read by the run and thank-you screens,
 * the workout service and the workout cache); distances in metres, times in seconds.
 */
interface WorkoutData : Parcelable {
    /**
     * Nullable, so readers must handle a workout that has no id.
     */
    val workoutId: String?
    val beginTimeStamp: Long
    val distance: Float
    val totalSteps: Int
    val avgSpeed: Float
    val calories: Calories
    val elapsedTime: Long
    val recordedTime: Long
    val estimatedDistance: Float
    val estimatedSteps: Int
    val estimatedCalories: Float
    val googleFitDistance: Float
    val googleFitSteps: Int
    val isMockLocationDetected: Boolean
    val isAutoFlagged: Boolean
    val numGpsSpikes: Int
    val numUpdateEvents: Int
    val usainBoltCount: Int
    val runAmount: Long
    val startPoint: WorkoutPoint?
    val latestPoint: WorkoutPoint?

    /** True when the tracker saw a stretch of vehicle speed that it had to pause for. */
    fun hasConsecutiveUsainBolts(): Boolean

    /**
     * The add methods are named as increments; WorkoutDataImpl adds each amount onto the running
     * estimate rather than replacing it, so a caller passes only the new amount.
     */
    fun addEstimatedSteps(steps: Int)
    fun addEstimatedDistance(distance: Float)
    fun addEstimatedCalories(calories: Float)
}
