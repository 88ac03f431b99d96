/*
 * Turns a stream of location fixes and step deltas into running totals on the shared workout data.
 * The start, pause, resume and end state lives in the data store, and every feed call does nothing
 * unless the store reports the workout as running. Each fix after the first of a stretch forms a
 * DistRecord with the previous fix. A normal record adds distance and calories and sends a
 * listener update at once. A too-fast one is held until approveWorkoutData adds it or
 * discardApprovalQueue drops it.
 */
package com.brirovio.share.tracking.workout.tracker

import android.location.Location

import com.brirovio.share.core.config.ClientConfig
import com.brirovio.share.tracking.models.DistRecord
import com.brirovio.share.tracking.models.WorkoutBatchImpl
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.tracking.models.WorkoutPoint
import com.brirovio.share.tracking.workout.data.WorkoutDataStore
import com.brirovio.share.utils.CircularQueue

import timber.log.Timber

/**
 * Turns the accepted locations and step counts of a workout into its distance, steps, speed and
 * calories, kept in the data store. Each stretch between a start or resume and a pause is one
 * batch of points. A stretch faster than a person on foot (USAIN_BOLT_UPPER_SPEED_LIMIT) waits in
 * the approval queue; the workout service approves or discards it.
 */
class Tracker(
    private val dataStore: WorkoutDataStore,
    private val speedCalculator: SpeedCalculator,
    private val clientConfig: ClientConfig,
    /** The user's weight in kg; 0 means unknown and no calories are counted. */
    private val bodyWeight: Float,
    private val listener: TrackerListener?
) {
    private val data = dataStore.data
    /**
     * Feeds currentSpeed and is sized for 8 records; it receives every record, including the
     * too-fast ones that never reach data.distance.
     */
    private val recordHistory = CircularQueue<DistRecord>(8)
    /**
     * Holds too-fast records in arrival order, each with the location that ended it; their
     * distance stays out of data.distance until approval.
     */
    private val approvalQueue = ArrayList<Pair<DistRecord, Location>>()
    private var lastLocation: Location? = null
    private var firstRecordAfterResume = true
    private var batch: WorkoutBatchImpl? = null
    /**
     * Any normal stretch, approval or discard resets this to zero, while data.usainBoltCount keeps
     * counting for the whole workout.
     */
    private var consecutiveUsainBolts = 0
    var pauseReason: String? = null
        private set

    val isActive: Boolean get() = dataStore.isWorkoutActive()
    val isRunning: Boolean get() = isActive && dataStore.isWorkoutRunning()
    val isPaused: Boolean get() = isActive && !dataStore.isWorkoutRunning()

    val totalDistanceCovered: Float get() = data.distance
    val totalSteps: Int get() = data.totalSteps
    val elapsedTimeInSecs: Long get() = dataStore.getElapsedTime()
    val currentSpeed: Float get() = speedCalculator.calculateSpeed(recordHistory)
    /**
     * Metres over elapsed seconds, e.g. 1200 m after 600 s gives 2 m/s; before any time has passed
     * it gives 0 instead of dividing by zero.
     */
    val avgSpeed: Float
        get() = elapsedTimeInSecs.let { if (it > 0) data.distance / it else 0f }

    /** Stretches in a row that were too fast for a person on foot. */
    val usainBoltsInARow: Int get() = consecutiveUsainBolts

    val workoutData: WorkoutData get() = data

    fun startRun() {
        // The store must be started before openBatch and any feed call, because isRunning reads
        // its state.
        dataStore.start()
        openBatch()
    }

    fun feedLocation(location: Location) {
        if (!isRunning) return
        val previous = lastLocation
        lastLocation = location
        val point = toPoint(location)
        // Only the first fix of the workout becomes the start point, while latestPoint moves on
        // every fix.
        if (data.startPoint == null) data.startPoint = point
        data.latestPoint = point
        // The point stays in the batch even when its stretch later waits for approval or is
        // discarded.
        batch?.points?.add(point)
        // The first fix after a start or resume has nothing to measure from, so it adds a point
        // but no distance.
        if (previous == null) return
        val interval = location.time - previous.time
        val record = DistRecord(previous.distanceTo(location), interval, firstRecordAfterResume,
            interval > MAX_RECORD_AGE_MILLIS)
        // Only the record made right after a start or resume carries this flag.
        firstRecordAfterResume = false
        recordHistory.add(record)
        if (record.speed > clientConfig.USAIN_BOLT_UPPER_SPEED_LIMIT) {
            Timber.v("Stretch of ${record.speed} m/s waits for approval")
            consecutiveUsainBolts++
            data.usainBoltCount++
            approvalQueue.add(record to location)
        } else {
            consecutiveUsainBolts = 0
            addDistance(record, location)
        }
    }

    private fun addDistance(record: DistRecord, location: Location) {
        data.distance += record.dist
        data.avgSpeed = avgSpeed
        // For example, 70 kg over a 500 m stretch gives 1.036 × 70 × 500 / 1000 = 36.26 kcal, and
        // a weight of 0 adds nothing.
        val deltaCalories = if (bodyWeight > 0) CALORIES_PER_KG_KM * bodyWeight * record.dist / 1000.0 else 0.0
        data.calories.calories += deltaCalories
        // When reached from approveWorkoutData, this updates whichever point is latest then, not
        // the point that ended the approved stretch.
        data.latestPoint?.cumulativeDistance = data.distance
        listener?.updateWorkoutRecord(data.distance, data.avgSpeed, record.dist,
            (record.interval / 1000).toInt(), record.speed, deltaCalories)
        Timber.v("Distance now ${data.distance} m after ${location.time}")
    }

    fun feedSteps(deltaSteps: Int) {
        if (!isRunning) return
        data.totalSteps += deltaSteps
        // With no point yet, the steps still count toward the total but are stored on no point.
        data.latestPoint?.cumulativeStepCount = data.totalSteps
        listener?.updateStepsRecord(System.currentTimeMillis())
    }

    /** Counts the stretches waiting for approval in; returns nothing as they are now distance. */
    fun approveWorkoutData() {
        // Approved records are added in arrival order, each with its own listener call, as if they
        // had been normal stretches.
        approvalQueue.forEach { (record, location) -> addDistance(record, location) }
        approvalQueue.clear()
        consecutiveUsainBolts = 0
    }

    /** Drops the stretches waiting for approval and gives the metres dropped. */
    fun discardApprovalQueue(): Float {
        // Summed as doubles and returned as a float, e.g. held stretches of 40 m and 35 m give 75;
        // an empty queue gives 0.
        val dropped = approvalQueue.sumOf { it.first.dist.toDouble() }.toFloat()
        approvalQueue.clear()
        consecutiveUsainBolts = 0
        return dropped
    }

    fun pauseRun(reason: String) {
        if (!isRunning) return
        pauseReason = reason
        // Only this reason marks the workout data as paused for speed.
        if (reason == PAUSE_REASON_USAIN_BOLT) data.usainBoltPaused = true
        dataStore.pause()
        batch?.endTimeStamp = System.currentTimeMillis()
        // Clearing the last fix makes the first fix after resume start a new stretch instead of
        // one spanning the pause.
        lastLocation = null
    }

    fun resumeRun() {
        if (!isPaused) return
        pauseReason = null
        dataStore.resume()
        firstRecordAfterResume = true
        // Each resume opens a fresh batch, so points from before and after a pause stay apart.
        openBatch()
    }

    fun endRun() {
        if (!isActive) return
        batch?.endTimeStamp = System.currentTimeMillis()
        dataStore.end()
        // The average is recomputed from the stored elapsed time, and is 0 when none is recorded.
        data.avgSpeed = if (data.elapsedTime > 0) data.distance / data.elapsedTime else 0f
    }

    fun setEndBatteryLevel(level: Int) {
        data.endBatteryLevel = level
    }

    fun getLastResumeTimeStamp(): Long = dataStore.lastResumeTimeStamp

    fun incrementNumUpdateEvents() {
        data.numUpdateEvents++
    }

    private fun openBatch() {
        batch = WorkoutBatchImpl().also {
            it.startTimeStamp = System.currentTimeMillis()
            // The same batch object is added to data.batches, so points added through batch land
            // in the workout data.
            data.batches.add(it)
        }
    }

    private fun toPoint(location: Location) = WorkoutPoint().apply {
        accuracy = location.accuracy
        latitude = location.latitude
        longitude = location.longitude
        timeStamp = location.time
        gpsSpeed = location.speed
        cumulativeDistance = data.distance
        cumulativeStepCount = data.totalSteps
        cumulativeNumSpikes = data.numGpsSpikes
    }

    companion object {
        const val PAUSE_REASON_USER = "user"
        const val PAUSE_REASON_USAIN_BOLT = "usain_bolt"
        /** A stretch longer than this is too old to tell the current speed. */
        private const val MAX_RECORD_AGE_MILLIS = 24_000L
        /** kcal a person burns per kg of body weight and km walked or run. */
        private const val CALORIES_PER_KG_KM = 1.036
    }
}
