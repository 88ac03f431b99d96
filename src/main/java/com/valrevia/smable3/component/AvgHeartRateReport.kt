/*
 * Wraps a list of average heart rate entries so that invoking it with a callback delivers the list
 * to onReadAvgHeartRate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAvgHeartRate

internal class AvgHeartRateReport(private val heartRates: List<BleAvgHeartRate>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadAvgHeartRate(heartRates)
    }
}
