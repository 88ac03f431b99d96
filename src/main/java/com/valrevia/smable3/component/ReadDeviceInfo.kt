/*
 * Delivers one device info object to the callback's onReadDeviceInfo when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceInfo

internal class ReadDeviceInfo(private val deviceInfo: BleDeviceInfo) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadDeviceInfo(deviceInfo) }
}
