/*
 * Stores an Int and forwards it unchanged to the callback's onBacklightUpdate.
 */
package com.valrevia.smable3.component

internal class BacklightUpdate(
    private val value: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onBacklightUpdate(value)
    }
}
