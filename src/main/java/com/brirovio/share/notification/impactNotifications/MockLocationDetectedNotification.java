/*
 * Posts a workout warning that a mock location source was detected, with the full message in the
 * expanded view and a dismiss broadcast. show builds, styles and posts it under its own id on the
 * shared warning channel, then vibrates directly on Oreo and later. There is no check for a copy
 * already visible, so each call re-posts and re-alerts.
 */
package com.brirovio.share.notification.impactNotifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.model.NotificationActionReceiver;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.utils.Utils;

public class MockLocationDetectedNotification extends IShowNotification {

    private final Context context;
    private NotificationCompat.Builder mBuilder;

    public MockLocationDetectedNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_WARNING_ID";
    }

    @Override
    public int getNotificationId() {
        return NotificationId.WORKOUT_NOTIFICATION_DISABLE_MOCK_ID;
    }

    @Override
    public void show() {
        mBuilder = getNotificationBuilder(context);
        styleNotificationBuilder();
        showNotification(mBuilder);
        setVibrationForOreoOrAboveDevices(getVibrationPattern(),context);
    }

    private long[] getVibrationPattern() {
        // Wait 200, vibrate 400, wait 800, vibrate 1000, then a trailing 1200 ms pause; no repeat.
        return new long[]{200, 400, 800, 1000, 1200};
    }

    private void styleNotificationBuilder() {
        // Auto-cancels on tap and has no action buttons. The delete intent receives this
        // notification's id as its argument.
        mBuilder.setContentTitle(context.getString(R.string.notification_disable_mock_location_title))
                .setContentText(context.getString(R.string.notification_disable_mock_location))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.bright_sky_blue))
                .setLargeIcon(BitmapFactory.decodeResource(MainApplication.getContext()
                        .getResources(),  Utils.getAppIcon()))
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setVibrate(getVibrationPattern())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context
                                .getString(R.string.notification_disable_mock_location)))
                .setAutoCancel(true)
                .setDeleteIntent(getDeleteIntent(getNotificationId()))
                .setContentIntent(MainApplication.getInstance().createAppIntent(null));
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    /**
     * Sends DISMISS with notification_id to NotificationActionReceiver when the user swipes the
     * notification away. Request code 101 matches the other warning notifications, so the flags
     * from Utils.getImmutablePendingIntent decide whether a reused intent carries this id.
     */
    private PendingIntent getDeleteIntent(int notificationId) {
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction("com.brirovio.share.notification.action.DISMISS");
        intent.putExtra("notification_id", notificationId);
        return PendingIntent.getBroadcast(MainApplication.getContext(),
                101, intent, Utils.getImmutablePendingIntent());
    }
}
