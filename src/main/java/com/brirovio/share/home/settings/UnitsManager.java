/*
 * Every distance method reads the unit preference afresh on each call, so a unit changed in
 * settings applies to the next format with no listener needed. Conversion goes through
 * inMyDistanceUnit, except for the two-decimal string, which DecimalFormatter converts itself from
 * metres. The remaining helpers are stateless static formatters.
 */
package com.brirovio.share.home.settings;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.utils.DecimalFormatter;
import com.brirovio.share.utils.SharedPreferenceConstants;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows distances (held in metres) in the unit the user chose, and amounts (held in rupees) as money.
 */
public class UnitsManager {

    public static DistanceUnit getDistanceUnit() {
        // KILOMETER is used when the key is unset. valueOf throws IllegalArgumentException for any
        // stored text that is not a constant's name.
        return DistanceUnit.valueOf(SharedPrefsManager.getInstance().getString(
                SharedPreferenceConstants.PREFS_MY_DISTANCE_UNIT, DistanceUnit.KILOMETER.name()));
    }

    public static String getDistanceLabel() {
        return getDistanceUnit().getLabel();
    }

    public static String formatToMyDistanceUnitWithOneDecimal(float distanceInMeters) {
        return new DecimalFormatter().formatWithOneDecimal(inMyDistanceUnit(distanceInMeters));
    }

    public static String formatToMyDistanceUnitWithTwoDecimal(float distanceInMeters) {
        DecimalFormatter formatter = new DecimalFormatter();
        return getDistanceUnit() == DistanceUnit.KILOMETER
                ? formatter.formatToKmsWithTwoDecimal(distanceInMeters)
                : formatter.formatToMilesWithTwoDecimal(distanceInMeters);
    }

    /** The distance in the user's unit, rounded to whole units (profile totals). */
    public static double formatToMyDistanceUnitRoundedOffValue(float distanceInMeters) {
        // Math.round(double) gives a long, widened back to double. Example: 1500 m in km is 1.5,
        // which gives 2.
        return Math.round(inMyDistanceUnit(distanceInMeters));
    }

    /** The distance in the user's unit, rounded to two decimals (for the animated totals). */
    public static float formatToMyDistanceUnitTwoDecimal(double distanceInMeters) {
        // Scaling by 100 before rounding keeps two decimals. Example: 1234 m in km is 1.234, times
        // 100 is 123.4, which rounds to 123 and gives 1.23.
        return Math.round(inMyDistanceUnit((float) distanceInMeters) * 100) / 100f;
    }

    public static String formatRupeeToMyCurrency(long amountInRupees) {
        // Locale.ENGLISH groups by thousands: 1234567 becomes ₹1,234,567.
        return "\u20B9" + NumberFormat.getIntegerInstance(Locale.ENGLISH).format(amountInRupees);
    }

    private static double inMyDistanceUnit(float distanceInMeters) {
        // 0.000621 miles per metre, so 5000 m gives 3.105 mi.
        return getDistanceUnit() == DistanceUnit.KILOMETER ? distanceInMeters / 1000.0 : distanceInMeters * 0.000621;
    }

    /** A count in short form: 950, 1.2K, 3.4M. */
    public static String setValueWithSuffix(long value) {
        if (value < 1000) return String.valueOf(value);
        String[] suffixes = {"K", "M", "B"};
        double v = value;
        int i = -1;
        // Divides by 1000 until below 1000 or at the last suffix: 3,456,789 becomes 3456.789 (K),
        // then 3.456789 (M). Flooring to one decimal gives 3.4, and 1,299 gives 1.2K rather than
        // 1.3K.
        while (v >= 1000 && i < suffixes.length - 1) {
            v /= 1000;
            i++;
        }
        return new DecimalFormatter().formatWithOneDecimal(Math.floor(v * 10) / 10).replaceAll("\\.0$", "") + suffixes[i];
    }

    /** A workout's "HH:mm:ss" as "1 hr 5 min" (or "12 min"); the text as it came when it is not in that form. */
    public static String getDurationOfWorkoutInHrsMinFormat(String duration) {
        if (duration == null) return "";
        // "1:05:30" gives 1 hr 5 min, and seconds are dropped. An empty string splits to one empty
        // part, parseInt throws, and "" is returned.
        String[] parts = duration.split(":");
        try {
            int hours = parts.length == 3 ? Integer.parseInt(parts[0]) : 0;
            // With two parts, the first is read as minutes, so "12:30" gives "12 min".
            int minutes = Integer.parseInt(parts[parts.length == 3 ? 1 : 0]);
            return hours > 0 ? hours + " hr " + minutes + " min" : minutes + " min";
        } catch (NumberFormatException e) {
            return duration;
        }
    }
}
