/*
 * Posts the daily reminder with the app's sound and a double vibration. show builds the
 * notification through the base class, styles it and posts it under the reminder id. It then
 * vibrates the device directly on Oreo and later, where the channel rather than the builder
 * governs vibration.
 */
package com.brirovio.share.notification.impactNotifications;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.utils.Utils;

/**
 * Class that deals with the Daily Reminder Notification
 **/
public class DailyReminderNotification  extends IShowNotification {

    private final Context context;
    private NotificationCompat.Builder mBuilder;

    public DailyReminderNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getChannelId() {
        return "DAILY_REMINDER_ID";
    }

    @Override
    public int getNotificationId() {
        return NotificationId.REMINDER_NOTIFICATION_ID;
    }

    @Override
    public void show() {
        mBuilder = getNotificationBuilder(context);
        styleNotificationBuilder();
        showNotification(mBuilder);
        setVibrationForOreoOrAboveDevices(getVibrationPattern(),context);
    }

    private long[] getVibrationPattern() {
        // Off/on timings: no delay, vibrate 400 ms, pause 200 ms, vibrate 400 ms; the pattern does
        // not repeat.
        return new long[]{0, 400, 200, 400};
    }

    private void styleNotificationBuilder() {
        // Not ongoing, so the user can swipe it away. Tapping opens the app with no deep-link
        // data; the same sound and pattern apply to the builder for versions before Oreo.
        mBuilder.setContentTitle(context.getString(R.string.lets_go))
                .setContentText(context.getString(R.string.time_to_create_impact))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(context,R.color.bright_sky_blue))
                .setLargeIcon(Utils.getLargeIcon(context))
                .setTicker(context.getResources().getString(R.string.app_name))
                .setOngoing(false)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setVibrate(getVibrationPattern())
                .setContentIntent(MainApplication.getInstance().createAppIntent(null));
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }


}
