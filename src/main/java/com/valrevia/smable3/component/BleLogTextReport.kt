/*
 * Captures a list of log text entries and passes it to onReadBleLogText when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLogText

internal class BleLogTextReport(private val logs: List<BleLogText>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBleLogText(logs)
    }
}
