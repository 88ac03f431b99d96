/*
 * Delivers an updated medication alarm to a callback, passing the same instance on each call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMedicationAlarm

internal class MedicationAlarmUpdate(private val alarm: BleMedicationAlarm) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onMedicationAlarmUpdate(alarm)
    }
}
