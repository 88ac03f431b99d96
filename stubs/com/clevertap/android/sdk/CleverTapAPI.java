// Stand-in for the CleverTap SDK (no registry here serves it): calls are accepted and nothing is sent.
package com.clevertap.android.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.clevertap.android.sdk.pushnotification.NotificationInfo;

import java.util.Map;
import java.util.UUID;

public class CleverTapAPI {

    private static CleverTapAPI defaultInstance;

    private final String cleverTapId = UUID.randomUUID().toString();

    public static void setDebugLevel(int level) {
    }

    /**
     * getDefaultInstance always builds and returns one shared instance, never null, whereas the
     * CleverTap SDK returns null when no account id and token are set.
     */
    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new CleverTapAPI();
        }
        return defaultInstance;
    }

    public static void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                 String description, int importance, boolean showBadge) {
    }

    /** A CleverTap push carries "wzrk_" keys (the app reads "wzrk_cid"). */
    public static NotificationInfo getNotificationInfo(Bundle extras) {
        boolean fromCleverTap = false;
        if (extras != null) {
            for (String key : extras.keySet()) {
                fromCleverTap |= key.startsWith("wzrk_");
            }
        }
        return new NotificationInfo(fromCleverTap);
    }

    public void pushFcmRegistrationId(String token, boolean register) {
    }

    public void onUserLogin(Map<String, Object> profile) {
    }

    public void pushProfile(Map<String, Object> profile) {
    }

    public void pushEvent(String eventName) {
    }

    public void pushEvent(String eventName, Map<String, Object> properties) {
    }

    public void setLocation(Location location) {
    }

    /** An id of this install, made on first use. */
    public String getCleverTapID() {
        return cleverTapId;
    }
}
