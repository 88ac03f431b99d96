/*
 * Holds a list of BleMedicationReminder and hands the whole list to the callback's
 * onReadMedicationReminder in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMedicationReminder

internal class ReadMedicationReminders(
    private val medicationReminders: List<BleMedicationReminder>
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadMedicationReminder(medicationReminders)
    }
}
