/*
 * Made by handleData when a LOVE_TAP message carries a BleLoveTap; any other payload, null
 * included, becomes a command reply.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLoveTap
import kotlin.jvm.internal.Lambda

/**
 * Holds one love tap object so each callback receives the same instance.
 */
internal class LoveTapUpdate(private val bleLoveTap: BleLoveTap) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onLoveTapUpdate(bleLoveTap)
    }
}
