/*
 * Made by handleData only for a DEVICE_FILE message carrying a BleDeviceFile with the READ flag;
 * other flags yield DeviceFileUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceFile
import kotlin.jvm.internal.Lambda

/**
 * Carries a device file read result, handing every callback the same object.
 */
internal class ReadDeviceFile(private val deviceFile: BleDeviceFile) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onReadDeviceFile(deviceFile)
    }
}
