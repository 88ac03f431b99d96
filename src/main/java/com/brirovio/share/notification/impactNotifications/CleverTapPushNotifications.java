/*
 * Wraps a caller-chosen channel id so the base class can use it. show only obtains a builder,
 * which on Oreo and later creates that channel; nothing is posted, and cancelNotification does
 * nothing.
 */
package com.brirovio.share.notification.impactNotifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Notification builder for CleverTap push notifications on a given channel.
 */
public class CleverTapPushNotifications extends IShowNotification {

    private final Context context;
    private NotificationCompat.Builder mBuilder;
    private String channelId;

    private CleverTapPushNotifications(Context context, String channelId) {
        super(context);
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * The only way to get an instance, since the constructor is private; the result is typed as
     * the base class.
     */
    public static IShowNotification ToShowCleverTapNotification(Context context, String channelId) {
        return new CleverTapPushNotifications(context,channelId);
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public int getNotificationId() {
        return 0;
    }

    @Override
    public void show() {
        mBuilder = getNotificationBuilder(context);
    }


    @Override
    public void cancelNotification() {

    }
}
