/*
 * Gson target for a response carrying one notification_count integer, read through its getter; an
 * absent field leaves 0.
 */
package com.brirovio.share.notificationCenter.model;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.base.UnObfuscable;

public class NotificationCount implements UnObfuscable {
    @SerializedName("notification_count")
    private int notificationCount;

    public int getNotificationCount() {
        return notificationCount;
    }
}
