/*
 * Captures one real-time measurement and forwards it to onRealTimeMeasurement each time the
 * instance is invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRealTimeMeasurement

internal class RealTimeMeasurementUpdate(private val realTimeMeasurement: BleRealTimeMeasurement) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onRealTimeMeasurement(realTimeMeasurement)
    }
}
