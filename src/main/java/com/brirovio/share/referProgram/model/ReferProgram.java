package com.brirovio.share.referProgram.model;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.RemoteConfigConstants;
import com.brirovio.share.core.base.UnObfuscable;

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

    public static class ReferProgramDetails implements UnObfuscable {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }
    }
}
