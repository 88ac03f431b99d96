/*
 * BleConnector.reply picks it for DELETE messages that handleData could not route elsewhere,
 * except ALARM, WORLD_CLOCK and STOCK, which use their own classes.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * Same forwarding as other command replies: key, flag and status pass through untouched.
 */
internal class DeleteCommandReply(
    private val bleKey: BleKey,
    private val bleKeyFlag: BleKeyFlag,
    private val status: Boolean
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
