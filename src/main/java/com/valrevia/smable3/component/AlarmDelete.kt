/*
 * Wraps an alarm deletion as a one-argument function applied to each registered callback.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries the id of the deleted alarm, forwarded unchanged.
 */
internal class AlarmDelete(
    private val id: Int
) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onAlarmDelete(id)
    }
}
