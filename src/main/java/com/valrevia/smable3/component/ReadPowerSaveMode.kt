/*
 * Made by handleData when a POWER_SAVE_MODE message has an Int payload and the READ flag.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries the power save mode state as read, passed through unchanged.
 */
internal class ReadPowerSaveMode(private val state: Int) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onPowerSaveModeState(state)
    }
}
