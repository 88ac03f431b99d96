/*
 * Wraps one BleMedicationReminder as a function value that passes it to the given callback's
 * onMedicationReminderUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMedicationReminder

internal class MedicationReminderUpdate(
    private val medicationReminder: BleMedicationReminder
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onMedicationReminderUpdate(medicationReminder)
    }
}
