/*
 * Holds an Int id and forwards it unchanged to the callback's onMedicationReminderDelete.
 */
package com.valrevia.smable3.component

internal class MedicationReminderDelete(
    private val id: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onMedicationReminderDelete(id)
    }
}
