/*
 * Delivers one added medication alarm to any callback this is applied to.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMedicationAlarm

internal class MedicationAlarmAdd(private val alarm: BleMedicationAlarm) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onMedicationAlarmAdd(alarm)
    }
}
