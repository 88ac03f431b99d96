package com.brirovio.share.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.inmobi.sdk.InMobiSdk;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.user.UserDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's shared helpers (utils/Utils.kt holds others, as UtilsKt).
 */
public class Utils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static double logBase2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /**
     * Whole years since a birthday given as "yyyy-MM-dd"; null when it can't be read.
     */
    public static String getAge(String birthday) {
        Calendar born = Calendar.getInstance();
        try {
            born.setTime(new SimpleDateFormat(DateFormatUtilKt.yyyyMMdd2, Locale.ENGLISH).parse(birthday));
        } catch (ParseException e) {
            return null;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    public static int getAppVersionCode() {
        Context context = MainApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands the user's age and gender to the ad SDK, for the ads it picks.
     */
    public static void setUserPropertiesInMobiValues() {
        UserDetails userDetails = MainApplication.getUserDetails();
        if (userDetails == null) {
            return;
        }
        String age = userDetails.getAge();
        if (age != null) {
            InMobiSdk.setAge(Integer.parseInt(age));
        }
        if ("m".equalsIgnoreCase(userDetails.getGenderUser())) {
            InMobiSdk.setGender(InMobiSdk.Gender.MALE);
        } else if ("f".equalsIgnoreCase(userDetails.getGenderUser())) {
            InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
        }
    }
}
