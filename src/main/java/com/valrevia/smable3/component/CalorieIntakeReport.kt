/*
 * Captures a list of calorie intake entries; invoking it with a callback hands that list to
 * onReadCalorieIntake.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCalorieIntake

internal class CalorieIntakeReport(private val calorieIntakes: List<BleCalorieIntake>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadCalorieIntake(calorieIntakes)
    }

}
