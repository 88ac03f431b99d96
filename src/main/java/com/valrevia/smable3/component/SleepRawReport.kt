/*
 * Captures a raw sleep byte array and passes it unchanged to onReadSleepRaw when invoked.
 */
package com.valrevia.smable3.component

internal class SleepRawReport(private val copyOfRange: ByteArray) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadSleepRaw(copyOfRange)
    }
}
