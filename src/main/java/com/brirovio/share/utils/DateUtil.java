/*
 * Formats and parses dates with SimpleDateFormat in English, building a new formatter on every
 * call so no formatter is shared between threads. Day strings use the device's time zone; backend
 * timestamps are read as UTC.
 */
package com.brirovio.share.utils;

import com.brirovio.share.core.timekeeping.ServerTimeKeeper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the streak keeps them: day strings "dd/MM/yyyy" in the device's time zone.
 */
public class DateUtil {

    /** The day headers of the workout history, e.g. "05 Mar'24, Tue". */
    public static final String PROFILE_RECENT_WORKOUT_DATEFORMAT_TITLE = DateFormatUtilKt.ddMMMyyEEE;

    private SimpleDateFormat dayFormat() {
        return new SimpleDateFormat(DateFormatUtilKt.ddMMyyyy1, Locale.ENGLISH);
    }

    public String getCustomFormattedDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    public Date parseStringToDateDefaultTimeZone(String date) throws ParseException {
        return dayFormat().parse(date);
    }

    public String getCurrentDateStringDDMMYYYY() {
        return dayFormat().format(new Date());
    }

    public String getDateDDMMYYYYFromTimeInMillis(long timeInMillis) {
        return dayFormat().format(new Date(timeInMillis));
    }

    /**
     * A backend time ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", UTC); null when it can't be read.
     */
    public static Date getMillisecTZFormattedDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DateFormatUtilKt.yyyymmddthhmmsssssz, Locale.ENGLISH);
        // Without UTC, the literal 'Z' in the pattern would be read in the device's zone and the
        // time would shift by its offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static long getServerTimeInMillis() {
        return ServerTimeKeeper.getServerTimeStampInMillis();
    }
}
