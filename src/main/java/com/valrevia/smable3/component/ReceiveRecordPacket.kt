/*
 * Delivers a received record packet to the callback's onReceiveRecordPacket, passing the object
 * given at construction.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRecordPacket

internal class ReceiveRecordPacket(private val recordPacket: BleRecordPacket) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveRecordPacket(recordPacket)
    }
}
