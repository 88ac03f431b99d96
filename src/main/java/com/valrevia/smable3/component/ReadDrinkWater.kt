/*
 * Wraps a BleDrinkWaterSettings as a function that delivers it to a callback's onReadDrinkWater.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDrinkWaterSettings

internal class ReadDrinkWater(
    private val drinkWater: BleDrinkWaterSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadDrinkWater(drinkWater)
    }
}
