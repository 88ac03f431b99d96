/*
 * Made by handleData when a WORLD_CLOCK message carries a List; element types are not checked
 * there, so it holds whatever the payload contains.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWorldClock
import kotlin.jvm.internal.Lambda

/**
 * Holds the world clock list read from the device; an empty list is forwarded as is.
 */
internal class ReadWorldClocks(private val clocks: List<BleWorldClock>) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onReadWorldClock(clocks)
    }
}
