/*
 * Queues (time, steps) pairs stamped with elapsedRealtime, which keeps counting through deep sleep
 * and ignores changes to the wall clock.
 */
package com.brirovio.share.tracking.stepcount

import android.os.SystemClock

/** The steps counted in the last `windowMillis`, as steps per second (both step counters use it). */
internal class StepRateWindow(private val windowMillis: Long = 10_000L) {
    private val readings = ArrayDeque<Pair<Long, Int>>()

    fun add(deltaSteps: Int) {
        readings.addLast(SystemClock.elapsedRealtime() to deltaSteps)
    }

    fun stepsPerSec(): Float {
        val since = SystemClock.elapsedRealtime() - windowMillis
        // Old pairs are dropped only when the rate is asked for.
        while (readings.isNotEmpty() && readings.first().first < since) readings.removeFirst()
        // Divides by the full window rather than the time covered, so 15 steps in the last 10 s
        // give 1.5, even if they all came in the last second.
        return readings.sumOf { it.second } * 1000f / windowMillis
    }
}
