/*
 * Implements WorkoutData with mutable properties, plus state only the tracker uses: batches,
 * battery levels and usainBoltPaused. Parceling writes the whole object as a single Gson JSON
 * string, and CREATOR reads it back with Gson. Every field therefore crosses in that one string,
 * including all the batches and their points.
 */
package com.brirovio.share.tracking.models

import android.os.Parcel
import android.os.Parcelable

import com.brirovio.share.core.base.UnObfuscable
import com.google.gson.Gson

/**
 * The tracker's record of a workout; WorkoutCache keeps it in the preferences until its location
 * batches are uploaded. It travels to the thank-you screen as a parcel of its JSON.
 */
class WorkoutDataImpl(
    override var beginTimeStamp: Long = 0L,
    override var workoutId: String? = "",
    var startBatteryLevel: Int = 0
) : WorkoutData, UnObfuscable {
    var batches: ArrayList<WorkoutBatchImpl> = ArrayList()
    var endBatteryLevel = 0
    override var distance = 0f
    override var totalSteps = 0
    override var avgSpeed = 0f
    override var calories = Calories()
    override var elapsedTime = 0L
    override var recordedTime = 0L
    override var estimatedDistance = 0f
    override var estimatedSteps = 0
    override var estimatedCalories = 0f
    override var googleFitDistance = 0f
    override var googleFitSteps = 0
    override var isMockLocationDetected = false
    override var isAutoFlagged = false
    override var numGpsSpikes = 0
    override var numUpdateEvents = 0
    override var usainBoltCount = 0
    /**
     * Set by the tracker and reported through hasConsecutiveUsainBolts, separately from
     * usainBoltCount.
     */
    var usainBoltPaused = false
    override var runAmount = 0L
    override var startPoint: WorkoutPoint? = null
    override var latestPoint: WorkoutPoint? = null

    override fun hasConsecutiveUsainBolts() = usainBoltPaused

    /**
     * Each add accumulates: two calls with 120 and then 80 steps leave estimatedSteps at 200.
     */
    override fun addEstimatedSteps(steps: Int) {
        estimatedSteps += steps
    }

    override fun addEstimatedDistance(distance: Float) {
        estimatedDistance += distance
    }

    override fun addEstimatedCalories(calories: Float) {
        estimatedCalories += calories
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Gson reads fields by reflection, so a new property is carried in the parcel with no
        // change here, while a transient one is dropped.
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutDataImpl> {
            // Reads exactly the one string that writeToParcel wrote, so the two methods must stay
            // in step.
            override fun createFromParcel(parcel: Parcel): WorkoutDataImpl =
                Gson().fromJson(parcel.readString(), WorkoutDataImpl::class.java)

            override fun newArray(size: Int): Array<WorkoutDataImpl?> = arrayOfNulls(size)
        }
    }
}
