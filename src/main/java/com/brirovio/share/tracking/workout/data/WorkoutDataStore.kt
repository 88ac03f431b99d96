package com.brirovio.share.tracking.workout.data

import android.os.SystemClock

import com.brirovio.share.tracking.models.Calories
import com.brirovio.share.tracking.models.WorkoutDataImpl
import com.brirovio.share.utils.DateUtil

/**
 * The state of the workout being recorded: its data (WorkoutDataImpl), whether it runs, and its
 * active time, which counts only while it runs.
 */
class WorkoutDataStore(
    val data: WorkoutDataImpl,
    /** When voice updates are due, in minutes of active time (ClientConfig.VOICE_UPDATE_INTERVALS). */
    private val voiceUpdateIntervals: List<Float>
) {
    private var running = false
    private var ended = false
    private var activeMillisBeforeResume = 0L
    private var lastResumeRealtime = 0L
    var lastResumeTimeStamp = 0L
        private set
    private var voiceUpdatesPlayed = 0

    val workoutId: String get() = data.workoutId ?: ""
    val totalDistance: Float get() = data.distance
    val calories: Calories get() = data.calories

    fun isWorkoutRunning() = running

    fun isWorkoutActive() = !ended

    fun start() {
        data.beginTimeStamp = DateUtil.getServerTimeInMillis()
        resume()
    }

    fun pause() {
        if (running) {
            activeMillisBeforeResume += SystemClock.elapsedRealtime() - lastResumeRealtime
            running = false
        }
    }

    fun resume() {
        if (!running && !ended) {
            lastResumeRealtime = SystemClock.elapsedRealtime()
            lastResumeTimeStamp = DateUtil.getServerTimeInMillis()
            running = true
        }
    }

    fun end() {
        pause()
        ended = true
        data.elapsedTime = getElapsedTime()
        data.recordedTime = (DateUtil.getServerTimeInMillis() - data.beginTimeStamp) / 1000
    }

    /** Active seconds so far. */
    fun getElapsedTime(): Long {
        val current = if (running) SystemClock.elapsedRealtime() - lastResumeRealtime else 0L
        return (activeMillisBeforeResume + current) / 1000
    }

    fun incrementGpsSpike() {
        data.numGpsSpikes++
    }

    /** Active seconds at which the next voice update is due; past the list, every last interval. */
    fun getNextVoiceUpdateScheduledAt(): Long {
        val intervals = voiceUpdateIntervals.ifEmpty { listOf(15f) }
        val minutes = if (voiceUpdatesPlayed < intervals.size) intervals[voiceUpdatesPlayed]
        else intervals.last() * (voiceUpdatesPlayed - intervals.size + 2)
        return (minutes * 60).toLong()
    }

    fun voiceUpdatePlayed() {
        voiceUpdatesPlayed++
    }
}
