/*
 * Registers a notification channel group with the platform, using one string as both the group's
 * ID and its visible name. ChannelFactory calls it before adding a channel to that group.
 */
package com.brirovio.share.notification.factory;

import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

import androidx.annotation.NonNull;

public class ChannelGroupFactory {

    @NonNull private NotificationManager notificationManager;

    protected ChannelGroupFactory(@NonNull NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    protected void createChannelGroup(@NonNull final String groupId) {
        NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupId);
        notificationManager.createNotificationChannelGroup(group);
    }
}
