/*
 * Picked by BleConnector.reply for unrouted RESET messages; since the key is checked first, ALARM,
 * WORLD_CLOCK and STOCK resets use their own reply classes.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * Command reply forwarder; key, flag and status reach the callback unchanged.
 */
internal class ResetCommandReply(
    private val bleKey: BleKey,
    private val bleKeyFlag: BleKeyFlag,
    private val status: Boolean
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
