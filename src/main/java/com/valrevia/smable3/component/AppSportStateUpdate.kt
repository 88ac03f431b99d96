/*
 * Wraps an app sport state update as a one-argument function invoked on each registered callback;
 * the state object is shared, not copied.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAppSportState
import kotlin.jvm.internal.Lambda

/**
 * Holds one app sport state object; every callback receives that same instance.
 */
internal class AppSportStateUpdate(private val appSportState: BleAppSportState) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onUpdateAppSportState(appSportState)
    }
}
