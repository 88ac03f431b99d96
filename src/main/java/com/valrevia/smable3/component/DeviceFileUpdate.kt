/*
 * Made by handleData for a DEVICE_FILE message whose payload is a BleDeviceFile and whose flag is
 * anything but READ.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceFile
import kotlin.jvm.internal.Lambda

/**
 * Carries an updated device file, handing every callback the same object.
 */
internal class DeviceFileUpdate(private val deviceFile: BleDeviceFile) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onDeviceFileUpdate(deviceFile)
    }
}
