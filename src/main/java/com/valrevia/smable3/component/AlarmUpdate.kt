/*
 * Wraps an alarm update as a one-argument function, so every registered callback gets the same
 * alarm object.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlarm
import kotlin.jvm.internal.Lambda

/**
 * Holds one updated alarm so each callback receives the same instance.
 */
internal class AlarmUpdate(
    private val alarm: BleAlarm
) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onAlarmUpdate(alarm)
    }
}
