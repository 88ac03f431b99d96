// Stand-in for the CleverTap SDK (no registry here serves it): whether a push came from CleverTap.
package com.clevertap.android.sdk.pushnotification;

public class NotificationInfo {

    public final boolean fromCleverTap;

    public NotificationInfo(boolean fromCleverTap) {
        this.fromCleverTap = fromCleverTap;
    }
}
