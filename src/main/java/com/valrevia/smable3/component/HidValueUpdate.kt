/*
 * Made by handleData for an HID message with an Int payload and any flag other than READ.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries the HID value integer, forwarded unchanged to each callback.
 */
internal class HidValueUpdate(private val value: Int) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onHIDValueChange(value)
    }
}
