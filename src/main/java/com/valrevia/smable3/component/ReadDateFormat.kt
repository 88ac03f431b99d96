/*
 * Stores an Int and forwards it unchanged to the callback's onReadDateFormat.
 */
package com.valrevia.smable3.component

internal class ReadDateFormat(
    private val value: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadDateFormat(value)
    }
}
