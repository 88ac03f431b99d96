/*
 * Delivers a list of temperature readings to the callback's onReadTemperature in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleTemperature

internal class ReadTemperature(private val temperatures: List<BleTemperature>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadTemperature(temperatures) }
}
