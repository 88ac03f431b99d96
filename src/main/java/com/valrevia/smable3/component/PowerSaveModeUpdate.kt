/*
 * Made by handleData for a POWER_SAVE_MODE message with an Int payload and any flag but READ.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries a changed power save mode state, forwarded to each callback unchanged.
 */
internal class PowerSaveModeUpdate(private val state: Int) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onPowerSaveModeStateChange(state)
    }
}
