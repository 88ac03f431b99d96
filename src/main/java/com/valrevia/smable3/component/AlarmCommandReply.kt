/*
 * Wraps one command reply as a one-argument function, so a single instance can be invoked on each
 * registered callback with identical key, flag and status.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import kotlin.jvm.internal.Lambda

/**
 * Captures one command reply so each registered callback can be handed the same key, flag and
 * status.
 */
internal class AlarmCommandReply(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag, private val status: Boolean) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    /**
     * Passes the three captured values through unchanged.
     */
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
