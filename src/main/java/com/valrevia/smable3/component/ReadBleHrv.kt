/*
 * Hands a list of HRV records to the callback's onReadBleHrv in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHrv

internal class ReadBleHrv(private val hrv: List<BleHrv>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadBleHrv(hrv) }
}
