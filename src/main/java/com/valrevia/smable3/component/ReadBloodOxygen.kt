/*
 * Delivers a list of blood oxygen readings to the callback's onReadBloodOxygen in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodOxygen

internal class ReadBloodOxygen(private val bloodOxygen: List<BleBloodOxygen>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadBloodOxygen(bloodOxygen) }
}
