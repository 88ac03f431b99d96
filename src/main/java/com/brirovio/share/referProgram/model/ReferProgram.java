/*
 * Every method reads the remote config string afresh and parses it with Gson; nothing is cached
 * here. The day counts compare the programme's start and end dates with the device clock.
 */
package com.brirovio.share.referProgram.model;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.RemoteConfigConstants;
import com.brirovio.share.core.base.UnObfuscable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The refer ("share a meal") program that runs now, as the remote config key "referral_program" describes it.
 */
public class ReferProgram {

    /**
     * The program's details, or null when the remote config names none or can't be read.
     */
    public static ReferProgramDetails getReferProgramDetails() {
        String json = FirebaseRemoteConfig.getInstance().getString(RemoteConfigConstants.REMOTE_CONFIG_REFERRAL_PROGRAM);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ReferProgramDetails.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Whether a refer program runs now: the remote config names one.
     */
    public static boolean isReferProgramActive() {
        return getReferProgramDetails() != null;
    }

    /**
     * Days since the programme started, the start day being day 1; 0 when no programme runs.
     */
    public static long noOfDaysPassed() {
        ReferProgramDetails details = getReferProgramDetails();
        // toDays truncates: 3.5 days after the start gives 3, and adding 1 makes it day 4. An
        // unreadable start date gives day 1.
        return details == null ? 0 : days(details.startDate, System.currentTimeMillis()) + 1;
    }

    /**
     * Days left until the programme ends, the end day included; 0 when none runs or it has ended.
     */
    public static long noOfDaysPending() {
        ReferProgramDetails details = getReferProgramDetails();
        // days(end, now) is negative before the end. At 2.5 days ahead it truncates to -2, giving
        // 3; half a day past gives 0, so the result is still 1; from a full day past, the max
        // clamps it to 0.
        return details == null ? 0 : Math.max(0, -days(details.endDate, System.currentTimeMillis()) + 1);
    }

    /** Whole days from the date (yyyy-MM-dd, local) to the time; 0 when the date can't be read. */
    private static long days(String date, long time) {
        try {
            // Parsed in the device's default time zone, so the date means local midnight;
            // Locale.US keeps parsing independent of the device language.
            Date start = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return TimeUnit.MILLISECONDS.toDays(time - start.getTime());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Gson fills the fields through the serialized names. startDate and endDate have no getters;
     * the outer class's methods read them directly.
     */
    public static class ReferProgramDetails implements UnObfuscable {
        @SerializedName("id")
        private int id;
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        @SerializedName("sponsored_by")
        private String sponsoredBy;

        public int getId() {
            return id;
        }

        public String getSponsoredBy() {
            return sponsoredBy;
        }
    }
}
