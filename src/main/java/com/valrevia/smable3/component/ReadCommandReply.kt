/*
 * BleConnector.reply picks it for READ messages left unrouted, such as a POWER read without an
 * Int, except ALARM, WORLD_CLOCK and STOCK.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * Command reply forwarder; the status boolean reaches onCommandReply exactly as constructed.
 */
internal class ReadCommandReply(
    private val bleKey: BleKey,
    private val bleKeyFlag: BleKeyFlag,
    private val status: Boolean
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
