/*
 * Posts a workout warning that no GPS signal is found, with pause and stop buttons and a dismiss
 * broadcast. show builds and posts through createNotification. On Marshmallow and later a call
 * does nothing while the notification is still showing, and otherwise also vibrates directly.
 * Older versions re-post under the same id on every call.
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

/**
 * Class that deals with the Notification when no GPS is found
 */
public class GpsUnavailableNotification extends IShowNotification {
    private final Context context;
    private NotificationCompat.Builder mBuilder;

    public GpsUnavailableNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_WARNING_ID";
    }

    @Override
    public int getNotificationId() {
        return NotificationId.WORKOUT_NOTIFICATION_GPS_INACTIVE_ID;
    }

    @Override
    public void show() {
        // On Marshmallow and above, skip if this notification is already showing
        if (isAndroidMarshmallowOrAbove()) {
            // isNotificationVisible relies on getActiveNotifications, available from Marshmallow.
            // Vibration follows only a fresh post, so repeated calls while visible stay silent.
            if (!isNotificationVisible()) {
                createNotification();
                setVibrationForOreoOrAboveDevices(getVibrationPattern(),context);
            }
            return;
        }
        createNotification();
    }

    private void createNotification() {
        mBuilder = getNotificationBuilder(context);
        styleNotificationBuilder();
        showNotification(mBuilder);
    }

    private long[] getVibrationPattern() {
        // Wait 0 ms, then vibrate for 400 ms once.
        return new long[]{0,400};
    }

    private void styleNotificationBuilder() {
        setGenericBuilder();
        setAction();
    }

    private void setAction() {
        // The threshold here is above API 19, so buttons appear from API 20, one level earlier
        // than in the bad-GPS warning. Code 2 pairs with PAUSE and code 1 with STOP.
        if(isAndroidAboveKitkat()) {
            mBuilder
                    .addAction(R.drawable.ic_pause_black_24px,
                            context.getString(R.string.pause).toUpperCase(),
                            MainApplication.getInstance().createNotificationActionIntent(
                                    2,
                                    "com.brirovio.share.notification.action.PAUSE")
                    )
                    .addAction(R.drawable.ic_stop_black_24px,
                            context.getString(R.string.stop).toUpperCase(),
                            MainApplication.getInstance().createNotificationActionIntent(
                                    1,
                                    "com.brirovio.share.notification.action.STOP")
                    );
        }
    }

    private void setGenericBuilder() {
        // Auto-cancels on tap and expands to the full message. setOnlyAlertOnce limits sound and
        // vibration to the first post while the notification remains.
        mBuilder
                .setContentTitle(context.getString(R.string.notification_gps_inactivity_title))
                .setContentText(context
                        .getString(R.string.notification_gps_inactivity_content))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.bright_sky_blue))
                .setLargeIcon(BitmapFactory.decodeResource(MainApplication.getContext()
                        .getResources(), Utils.getAppIcon()))
                .setVibrate(getVibrationPattern())
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context
                                .getString(R.string.notification_gps_inactivity_content)))
                .setAutoCancel(true)
                .setDeleteIntent(getDeleteIntent())
                .setContentIntent(MainApplication.getInstance().createAppIntent(null))
                .setOnlyAlertOnce(true);
    }


    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    private PendingIntent getDeleteIntent() {
        // Broadcast to NotificationActionReceiver when the notification is swiped away, with this
        // notification's id under notification_id.
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction("com.brirovio.share.notification.action.DISMISS");
        intent.putExtra("notification_id", getNotificationId());
        // Request code 101 and the DISMISS action are shared with the other warning notifications.
        // PendingIntent matching ignores extras, so the flags from Utils.getImmutablePendingIntent
        // decide whether a reused intent gets this id.
        return PendingIntent.getBroadcast(MainApplication.getContext(),
                101, intent, Utils.getImmutablePendingIntent());
    }

}
