package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * Reports a command's result; key, flag and status pass to onCommandReply exactly as given.
 * Pairs the key and flag with the outcome so a callback can tell which command, and which
 * operation on it, the reply belongs to.
 */
internal class CommandReply(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag,
                   private val status: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
