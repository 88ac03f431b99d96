/*
 * Captures a list of blood glucose entries; invoking it with a callback delivers that list to
 * onReadBloodGlucose.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodGlucose

internal class BloodGlucoseReport(private val bloodGlucoses: List<BleBloodGlucose>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBloodGlucose(bloodGlucoses)
    }
}
