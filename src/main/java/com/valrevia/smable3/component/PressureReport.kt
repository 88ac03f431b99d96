/*
 * Captures a list of BlePressure entries and passes it to onReadPressure when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BlePressure

internal class PressureReport(private val pressures: List<BlePressure>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadPressure(pressures)
    }
}
