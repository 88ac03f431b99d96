/*
 * Checks the formatting rules that turn raw values into shown text: distance in the chosen unit,
 * rupee amounts, dd/MM/yyyy dates in the device time zone, and age from a birth date. The distance
 * unit is read from SharedPrefsManager. The date test changes the JVM default time zone and
 * restores it before returning.
 */
package com.brirovio.share.utils

import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.home.settings.DistanceUnit
import com.brirovio.share.home.settings.UnitsManager
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How distances, money, streak days and ages are shown and read.
 */
@RunWith(RobolectricTestRunner::class)
class DisplayRulesTest {

    @Test
    fun distancesFollowTheChosenUnit() {
        // 1534 m is 1.534 km, which shows as 1.5 with one decimal or 1.53 with two.
        assertEquals("1.5 km", getMyUnitDistanceOneDecimalWithLabel(1534.0))
        assertEquals("1.5", UnitsManager.formatToMyDistanceUnitWithOneDecimal(1534f))
        assertEquals("1.53", UnitsManager.formatToMyDistanceUnitWithTwoDecimal(1534f))

        // Choosing miles gives 1534 m ÷ 1609.344 ≈ 0.953 mi. That shows as "0.95" with two
        // decimals and rounds up to "1.0" with one.
        SharedPrefsManager.getInstance().setString(SharedPreferenceConstants.PREFS_MY_DISTANCE_UNIT, DistanceUnit.MILE.name)
        assertEquals("mi", UnitsManager.getDistanceLabel())
        assertEquals("1.0", UnitsManager.formatToMyDistanceUnitWithOneDecimal(1534f))
        assertEquals("0.95", UnitsManager.formatToMyDistanceUnitWithTwoDecimal(1534f))
        assertEquals("1.0 mi", getMyUnitDistanceOneDecimalWithLabel(1534.0))
    }

    @Test
    fun amountsAreRupeesWithThousandsSeparators() {
        // The amount is prefixed with the rupee sign and grouped in threes with commas.
        assertEquals("\u20B91,234,567", UnitsManager.formatRupeeToMyCurrency(1234567))
    }

    @Test
    fun streakDaysAreTheDevicesCalendarDays() {
        val deviceZone = TimeZone.getDefault()
        // The default zone is set to India for this test. finally puts the device's zone back so
        // later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val dateUtil = DateUtil()
            fun utc(day: Int, hour: Int, minute: Int) =
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2024, Calendar.MARCH, day, hour, minute) }.timeInMillis
            // 20:00 UTC is already the next day in India, which begins at 18:30 UTC
            assertEquals("06/03/2024", dateUtil.getDateDDMMYYYYFromTimeInMillis(utc(5, 20, 0)))
            // Parsing a date string gives local midnight. In India that is 18:30 UTC on the day
            // before.
            assertEquals(utc(5, 18, 30), dateUtil.parseStringToDateDefaultTimeZone("06/03/2024").time)
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }

    @Test
    fun ageCountsOnlyBirthdaysAlreadyReached() {
        val today = Calendar.getInstance()
        // Builds a birth date yearsAgo years before today, moved daysFromToday days forward, as a
        // yyyyMMdd2 string.
        fun birthday(yearsAgo: Int, daysFromToday: Int) = DateFormatUtil.dateFormatTo(
            yyyyMMdd2, (today.clone() as Calendar).apply { add(Calendar.YEAR, -yearsAgo); add(Calendar.DAY_OF_MONTH, daysFromToday) }.timeInMillis)
        assertEquals("30", Utils.getAge(birthday(30, 0)))
        // With a birthday that falls tomorrow, 30 years ago, the birthday has not yet come round
        // this year, so the age is 29.
        assertEquals("29", Utils.getAge(birthday(30, 1)))
        // Text that cannot be parsed gives null instead of an age.
        assertNull(Utils.getAge("not a date"))
    }
}
