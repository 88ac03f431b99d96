/*
 * Made by handleData when a REQUEST_LOCATION message carries an Int; null or another type becomes
 * a command reply instead.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * The captured value is named workoutState but is passed as the location request argument.
 */
internal class RequestLocation(private val workoutState: Int) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onRequestLocation(workoutState)
    }
}
