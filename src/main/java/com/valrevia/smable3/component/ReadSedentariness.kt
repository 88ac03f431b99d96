/*
 * Delivers sedentariness settings to the callback's onReadSedentariness, passing the object given
 * at construction as it is.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSedentarinessSettings

internal class ReadSedentariness(private val sedentariness: BleSedentarinessSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadSedentariness(sedentariness)
    }
}
