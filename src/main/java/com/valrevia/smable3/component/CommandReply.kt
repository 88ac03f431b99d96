package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * Reports a command's result; key, flag and status pass to onCommandReply exactly as given.
 */
internal class CommandReply(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag,
                   private val status: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
