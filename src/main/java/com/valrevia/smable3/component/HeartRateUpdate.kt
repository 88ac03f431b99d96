/*
 * Captures one heart rate value and forwards it to onUpdateHeartRate when invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHeartRate

internal class HeartRateUpdate(private val heartRate: BleHeartRate) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onUpdateHeartRate(heartRate)
    }
}
