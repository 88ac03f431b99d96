/*
 * Made by handleData when a CLASSIC_BLUETOOTH_STATE message carries an Int; any other payload
 * becomes a command reply instead.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries the classic Bluetooth state integer, forwarded unchanged to each callback.
 */
internal class ClassicBluetoothStateUpdate(private val state: Int) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onClassicBluetoothStateChange(state)
    }
}
