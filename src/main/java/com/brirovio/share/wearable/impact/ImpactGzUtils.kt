package com.brirovio.share.wearable.impact

import java.util.TimeZone

// Watch time is seconds since 2000-01-01 in local time; shift to epoch millis in UTC
fun Int.toTimeMillis(): Long {
    // Example: time 0 at UTC+5:30 gives 946684800000 - 19800000 = 946665000000 ms.
    return (this + 946684800) * 1000L - TimeZone.getDefault().getOffset(System.currentTimeMillis())
}
