/*
 * Captures a list of food balance entries; invoking it with a callback hands that list to
 * onReadFoodBalance.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleFoodBalance

internal class FoodBalanceReport(private val foodBalances: List<BleFoodBalance>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadFoodBalance(foodBalances)
    }

}
