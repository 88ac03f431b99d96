/*
 * Tells the user a workout was stopped, posted on the workout warning channel under its own fixed
 * id. show fills every field in one chain, posts the notification, and then passes the vibration
 * pattern on for newer devices. Unlike the paused variant it adds no action buttons. Tapping opens
 * the app, and clearing it sends a DISMISS broadcast with this notification's id to
 * NotificationActionReceiver.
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

public class UsainBoltWorkoutStoppedNotification extends IShowNotification {

    private NotificationCompat.Builder mBuilder;
    private final Context context;

    public UsainBoltWorkoutStoppedNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void show() {
        mBuilder = getNotificationBuilder(context);
        styleNotificationBuilder();
        showNotification(mBuilder);
        setVibrationForOreoOrAboveDevices(getVibrationPattern(), context);
    }

    private long[] getVibrationPattern() {
        // Wait 200 ms, vibrate 400, pause 800, vibrate 1000, pause 1200, played once; this is the
        // same pattern as the paused warning.
        return new long[]{200, 400, 800, 1000, 1200};
    }

    private void styleNotificationBuilder() {
        // Auto-cancel removes the notification once it is tapped, while the delete intent covers
        // the user clearing it instead.
        mBuilder.setContentTitle(context.getString(R.string.notification_usain_bolt_force_exit_title))
                .setContentText(context.getString(R.string.notification_usain_bolt_force_exit))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.bright_sky_blue))
                .setLargeIcon(BitmapFactory.decodeResource(MainApplication.getContext().getResources(),
                        Utils.getAppIcon()))
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setVibrate(getVibrationPattern())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notification_usain_bolt_force_exit)))
                .setAutoCancel(true)
                .setDeleteIntent(getDeleteIntent())
                .setContentIntent(MainApplication.getInstance().createAppIntent(null));
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    @Override
    public int getNotificationId() {
        return NotificationId.WORKOUT_STOPPED_NOTIFICATION_USAIN_BOLT_ID;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_WARNING_ID";
    }

    private PendingIntent getDeleteIntent() {
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction("com.brirovio.share.notification.action.DISMISS");
        intent.putExtra("notification_id", getNotificationId());
        // Shares request code 101, the DISMISS action and the receiver with the other workout
        // warnings, so the system matches them as one PendingIntent regardless of the id extra.
        return PendingIntent.getBroadcast(MainApplication.getContext(),
                101, intent, Utils.getImmutablePendingIntent());
    }
}
