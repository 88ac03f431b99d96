/*
 * Implements the Kotlin function type directly rather than through Lambda. Invoking it with a
 * callback delivers the captured key, flag and status through onCommandReply.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * Same callback as CommandReply, so receivers cannot tell which of the two classes produced the
 * reply.
 */
internal class WatchUpdateCommandReply(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag,
                   private val status: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
