package com.brirovio.share.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.inmobi.sdk.InMobiSdk;
import com.brirovio.share.core.SharedPrefsManager;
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

    // ---- sign-in and the app's start ----

    /**
     * The device's id, sent with each sign-in so the backend can tell a second device.
     */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setStausBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /**
     * The daily reminder as "H:m"; an empty time means no reminder.
     */
    public static void setReminderTime(String time, Context context) {
        SharedPrefsManager.getInstance().setString("reminder_time", time);
        SharedPrefsManager.getInstance().setBoolean("reminder_set", time != null && !time.isEmpty());
    }

    public static void setOnboardingShown() {
        SharedPrefsManager.getInstance().setBoolean("pref_onboarding_shown", true);
    }

    public static boolean checkOnboardingShown() {
        return SharedPrefsManager.getInstance().getBoolean("pref_onboarding_shown", false);
    }

    public static String createJSONStringFromObject(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Null when the text is not JSON of that type.
     */
    public static <T> T createObjectFromJSONString(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
