/*
 * Stores an Int and forwards it unchanged to the callback's onReadUnit.
 */
package com.valrevia.smable3.component

internal class ReadUnit(
    private val value: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadUnit(value)
    }
}
