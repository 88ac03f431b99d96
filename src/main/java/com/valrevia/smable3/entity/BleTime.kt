/*
 * Builds the time and time-zone values the phone hands the watch, reading the phone's clock at the
 * moment each is made. BleTimeZone's default divides the millisecond offset by 1000: a phone at
 * UTC+5:30 gives 19800000 / 1000 = 19800.
 */
package com.valrevia.smable3.entity

import java.util.Calendar
import java.util.TimeZone

/** A wall-clock time set on the watch. */
data class BleTime(val mYear: Int, val mMonth: Int, val mDay: Int, val mHour: Int, val mMinute: Int, val mSecond: Int) {
    companion object {
        /** The phone's local time now. */
        @JvmStatic
        fun local(): BleTime = Calendar.getInstance().run {
            // Calendar counts months from 0, so the +1 turns March's 2 into 3.
            BleTime(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH),
                get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), get(Calendar.SECOND))
        }
    }
}

/** The phone's time zone as an offset from UTC in seconds, daylight saving included. */
data class BleTimeZone(val mOffset: Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000)
