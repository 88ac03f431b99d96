/*
 * Stores an Int and forwards it unchanged to the callback's onReadTemperatureUnit.
 */
package com.valrevia.smable3.component

internal class ReadTemperatureUnit(
    private val value: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadTemperatureUnit(value)
    }
}
