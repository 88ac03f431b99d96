/*
 * Converts date strings and epoch milliseconds between SimpleDateFormat patterns, always with the
 * English locale so month and day names don't follow the device language. Each call builds its own
 * formatters.
 */
package com.brirovio.share.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatUtil {

    fun dateFormatTo(
        input: String,
        output: String,
        date: String
    ): String {
        val dd =
            SimpleDateFormat(input, Locale.ENGLISH)
        val to =
            SimpleDateFormat(output, Locale.ENGLISH)
        // A date that doesn't match the input pattern gives an empty string instead of an
        // exception.
        return try {
            val obj = dd.parse(date)
            to.format(obj)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun dateFormatTo(
        output: String,
        date: Long
    ): String {

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date

        val to =
            SimpleDateFormat(output, Locale.ENGLISH)
        return to.format(calendar.time)
    }

    fun getDate(inputDate: String, format: String): Date {
        val df: DateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        // Parse failures are not caught here, so input that doesn't match the pattern throws to
        // the caller.
        return df.parse(inputDate)
    }
}
