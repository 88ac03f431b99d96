/*
 * Formatting helpers: timestamp text ending in a literal Z, one-decimal flooring of floats, and
 * the default time zone's current offset in minutes.
 */
@file:JvmName("NetworkUtilsKt")

package com.brirovio.network

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

fun Date.getFormattedDate(): String {
    // The Z is quoted, so it is fixed text; the formatter applies the default time zone.
    val dateFormatObj = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    return dateFormatObj.format(this)
}

fun Float.roundOffDecimal(): Float {
    val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    decimalFormat.roundingMode = RoundingMode.FLOOR
    // A value whose text has one digit after the point returns unchanged; otherwise FLOOR
    // truncates, e.g. 2.37f gives 2.3.
    if (this.toString().substringAfterLast(".").length == 1)
        return this
    return decimalFormat.format(this).toFloat()
}

fun getDateTimeOffSet(): Int {
    val tz: TimeZone = TimeZone.getDefault()
    val cal = GregorianCalendar.getInstance(tz)
    // getOffset counts daylight saving at this instant; dividing milliseconds by 60000 gives
    // minutes, e.g. 19800000 becomes 330.
    val offsetTime: Int = tz.getOffset(cal.timeInMillis).div(60000)
    return offsetTime
}
