package com.brirovio.share.utils;

import com.brirovio.share.core.timekeeping.ServerTimeKeeper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the streak keeps them: day strings "dd/MM/yyyy" in the device's time zone.
 */
public class DateUtil {

    private SimpleDateFormat dayFormat() {
        return new SimpleDateFormat(DateFormatUtilKt.ddMMyyyy1, Locale.ENGLISH);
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

    public static long getServerTimeInMillis() {
        return ServerTimeKeeper.getServerTimeStampInMillis();
    }
}
