/*
 * Chosen by BleConnector.reply for CREATE replies to keys other than ALARM, WORLD_CLOCK and STOCK;
 * callbacks tell it apart from other replies only by the flag.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * Forwards a command reply as-is; status is passed through without interpretation or retry here.
 */
internal class CreateCommandReply(
    private val bleKey: BleKey,
    private val bleKeyFlag: BleKeyFlag,
    private val status: Boolean
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
