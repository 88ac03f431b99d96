/*
 * Holds a list of BleMedicationAlarm and passes the whole list to onReadMedicationAlarm at once.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMedicationAlarm

internal class ReadMedicationAlarms(
    private val alarms: List<BleMedicationAlarm>
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadMedicationAlarm(alarms)
    }
}
