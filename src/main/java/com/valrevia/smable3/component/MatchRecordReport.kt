/*
 * Captures a list of BleMatchRecord entries and delivers it to onReadMatchRecord when invoked with
 * a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMatchRecord

internal class MatchRecordReport(private val matchRecords: List<BleMatchRecord>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadMatchRecord(matchRecords)
    }
}
