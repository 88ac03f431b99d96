/*
 * Made by handleData when an ALARM message carries a List, which is checked before any
 * single-alarm case; the list is the payload itself.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlarm
import kotlin.jvm.internal.Lambda

/**
 * Holds the alarm list read from the device; an empty list is forwarded as is.
 */
internal class ReadAlarms(
    private val alarms: List<BleAlarm>
) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onReadAlarm(alarms)
    }
}
