// Stand-in for the InMobi SDK (no registry here serves it): the SDK's state.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class InMobiSdk {

    public enum Gender { MALE, FEMALE }

    private static Integer age;
    private static Gender gender;
    private static boolean initialized;

    private InMobiSdk() {
    }

    /** Readies the SDK for the account: here at once, since every ad request of the stand-ins ends as no-fill. */
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        // accountId and consent are ignored here, and no Error is ever reported, unlike InMobi's
        // init.
        initialized = true;
        listener.onInitializationComplete(null);
    }

    /** True once init has run. */
    public static boolean isSDKInitialized() {
        return initialized;
    }

    /** The user's age, kept for the ads the SDK would pick. */
    public static void setAge(int age) {
        InMobiSdk.age = age;
    }

    /** The user's gender, kept for the ads the SDK would pick. */
    public static void setGender(Gender gender) {
        InMobiSdk.gender = gender;
    }
}
