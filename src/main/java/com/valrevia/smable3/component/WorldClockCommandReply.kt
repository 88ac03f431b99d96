/*
 * Invoked with a callback, it calls onCommandReply with its three captured values. The Lambda base
 * with arity 1 marks it as a one-argument function.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import kotlin.jvm.internal.Lambda

/**
 * Same shape as other reply carriers: forwards the captured key, flag and status as given.
 */
internal class WorldClockCommandReply(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag, private val status: Boolean) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
