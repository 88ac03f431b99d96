/*
 * Captures one BleAlarm and, when invoked with a callback, hands it to onAlarmAdd.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlarm

internal class AlarmAdd(
    private val alarm: BleAlarm
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onAlarmAdd(alarm)
    }
}
