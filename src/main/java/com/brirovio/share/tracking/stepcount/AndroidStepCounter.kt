/*
 * Registers for Sensor.TYPE_STEP_COUNTER on start and turns its cumulative readings into deltas
 * for the listener and the StepRateWindow. start reports SENSOR_NOT_PRESENT when no sensor is
 * found, and otherwise reports ready with the sensor's name. stop unregisters the listener and
 * forgets the manager.
 */
package com.brirovio.share.tracking.stepcount

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Counts steps with the phone's step counter sensor, which reports the steps since boot; the
 * listener gets the difference between readings. Readings while paused are dropped.
 */
class AndroidStepCounter(
    private val context: Context?,
    private val listener: StepCounter.Listener
) : StepCounter, SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var lastReading = -1
    private var paused = false
    private val rate = StepRateWindow()

    override fun start(context: Context?) {
        // The argument context is used first and the constructor one only as a fallback; with both
        // null the lookup gives null, and the counter reports that as not present.
        val manager = (context ?: this.context)?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val sensor = manager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        if (sensor == null) {
            listener.stepCounterNotAvailable(StepCounter.SENSOR_NOT_PRESENT)
            return
        }
        sensorManager = manager
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        listener.stepCounterReady(sensor.name)
    }

    override fun stop(context: Context?) {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun pause() {
        paused = true
    }

    override fun resume() {
        paused = false
    }

    override fun getMovingAverageOfStepsPerSec(): Float = rate.stepsPerSec()

    override fun onSensorChanged(event: SensorEvent) {
        val reading = event.values[0].toInt()
        // The first reading only sets the baseline: readings of 5000 and then 5012 give 0 and then
        // 12 steps.
        val delta = if (lastReading < 0) 0 else reading - lastReading
        // The baseline moves even while paused, so steps taken during a pause are never reported
        // later; stop does not reset it either.
        lastReading = reading
        // A reading lower than the last one gives a negative delta, and that delta is skipped.
        if (delta > 0 && !paused) {
            rate.add(delta)
            listener.onStepCount(delta)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
