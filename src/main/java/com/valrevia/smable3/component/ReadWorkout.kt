/*
 * Hands a list of workout records to the callback's onReadWorkout in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWorkout

internal class ReadWorkout(private val workouts: List<BleWorkout>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadWorkout(workouts) }
}
