/*
 * Hands a list of sleep records to the callback's onReadSleep in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSleep

internal class ReadSleep(private val sleeps: List<BleSleep>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadSleep(sleeps) }
}
