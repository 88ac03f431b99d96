/*
 * Captures a list of BleMatchRecord2 entries and delivers it to onReadMatchRecord2 when invoked
 * with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMatchRecord2

internal class MatchRecord2Report(private val matchRecords: List<BleMatchRecord2>) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadMatchRecord2(matchRecords)
    }
}
