/*
 * Captures one temperature value and forwards it to onUpdateTemperature when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleTemperature

internal class TemperatureUpdate(private val temperature: BleTemperature) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onUpdateTemperature(temperature)
    }
}
