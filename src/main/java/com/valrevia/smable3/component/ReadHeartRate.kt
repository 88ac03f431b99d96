/*
 * Delivers a list of heart rate readings to the callback's onReadHeartRate in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHeartRate

internal class ReadHeartRate(private val heartRates: List<BleHeartRate>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadHeartRate(heartRates) }
}
