/*
 * Passes a medication alarm id to the callback's onMedicationAlarmDelete.
 */
package com.valrevia.smable3.component

internal class MedicationAlarmDelete(private val id: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onMedicationAlarmDelete(id)
    }
}
