/*
 * Captures a BleDeviceInfo2 and, when invoked, hands it to the callback's onReadDeviceInfo2.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceInfo2

internal class ReadDeviceInfo2(
    private val deviceInfo: BleDeviceInfo2
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadDeviceInfo2(deviceInfo)
    }
}
