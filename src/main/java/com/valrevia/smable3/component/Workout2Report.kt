/*
 * Captures a list of BleWorkout2 entries and passes it to onReadWorkout2 when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWorkout2

internal class Workout2Report(private val workouts: List<BleWorkout2>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadWorkout2(workouts)
    }
}
