/*
 * Delivers blood pressure readings to the callback's onReadBloodPressure, passing the list as it
 * was given.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodPressure

internal class ReadBloodPressure(private val bloodPressures: List<BleBloodPressure>) :
    (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadBloodPressure(bloodPressures) }
}
