/*
 * Captures a single blood pressure value and forwards it to onUpdateBloodPressure whenever invoked
 * with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodPressure

internal class BloodPressureUpdate(private val bloodPressure: BleBloodPressure) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onUpdateBloodPressure(bloodPressure)
    }
}
