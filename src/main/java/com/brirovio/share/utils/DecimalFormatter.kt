/*
 * Formats distances as plain decimal strings with one or two fraction digits. Each call gets its
 * own DecimalFormat from getDecimalFormat, so the separator is always a dot and grouping is off.
 * The kilometre and mile helpers take metres and convert them before formatting.
 */
package com.brirovio.share.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class DecimalFormatter {

    fun formatWithOneDecimal(distance: Float): String {
        val formatter = getDecimalFormat("0.0")
        return formatter.format(distance)
    }
    fun formatWithOneDecimal(distance: Double): String {
        val formatter = getDecimalFormat("0.0")
        return formatter.format(distance)
    }
    fun formatWithTwoDecimal(distance: Double): String {
        val formatter = getDecimalFormat("0.00")
        return formatter.format(distance)
    }

    fun formatToKmsWithTwoDecimal(distanceInMeters: Float): String {
        val formatter = getDecimalFormat("0.00")
        // Float division, so 1234.5 m becomes 1.2345 and prints as 1.23.
        return formatter.format(distanceInMeters / 1000)

    }

    fun formatToMilesWithTwoDecimal(distanceInMeters: Float): String {
        val formatter = getDecimalFormat("0.00")
        // 0.000621 is the miles-per-metre factor, so 1000 m gives 0.621 and prints as 0.62.
        return formatter.format(distanceInMeters * 0.000621)

    }

    fun getDecimalFormat(pattern: String): DecimalFormat {
        // Below lines will always print a dot as decimal separator irrespective of what you
        // set as default locale
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
        decimalFormatSymbols.decimalSeparator = '.'
        val formatter = DecimalFormat(pattern, decimalFormatSymbols)
        // With grouping off, 12345.6 prints as 12345.6 and has no thousands separator.
        formatter.isGroupingUsed = false
        return formatter
    }
}
