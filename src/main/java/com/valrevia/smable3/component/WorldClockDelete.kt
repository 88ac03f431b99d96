/*
 * Tells a BleHandleCallback, through onWorldClockDelete, which world clock was deleted, using the
 * id fixed at construction.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries the id of the deleted world clock, forwarded unchanged.
 */
internal class WorldClockDelete(private val id: Int) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onWorldClockDelete(id)
    }
}
