/*
 * Posts a workout warning that the GPS signal is too poor to track distance, with pause and stop
 * buttons and a dismiss broadcast. show builds and posts through createNotification. On
 * Marshmallow and later it does nothing while the notification is still showing, and otherwise
 * also vibrates the device directly. On older versions every call re-posts under the same id.
 */
package com.brirovio.share.notification.impactNotifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.model.NotificationActionReceiver;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.utils.Utils;

/**
 * Class that deals with the Notification when GPS is bad and unable to track distance.
 */
public class BadGpsNotification extends IShowNotification {

    private final Context context;
    private NotificationCompat.Builder mBuilder;

    public BadGpsNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_WARNING_ID";
    }

    @Override
    public int getNotificationId() {
        return NotificationId.WORKOUT_NOTIFICATION_BAD_GPS_ID;
    }

    @Override
    public void show() {
        // On Marshmallow and above, skip if this notification is already showing
        if (isAndroidMarshmallowOrAbove()) {
            // isNotificationVisible relies on getActiveNotifications, which the platform offers
            // from Marshmallow, hence the version guard. The direct vibration only follows a fresh
            // post, so a suppressed repeat stays silent.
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
        // Waveform timings alternate off and on, starting with off: wait 0 ms, then vibrate for
        // 400 ms.
        return new long[]{0,400};
    }

    private void styleNotificationBuilder() {
        setGenericBuilder();
        setAction();
    }

    private void setAction() {
        // KITKAT_WATCH is API 20, so buttons appear only from API 21. Code 2 is paired with PAUSE
        // and code 1 with STOP, as in the active workout notification.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            mBuilder.addAction(R.drawable.ic_pause_black_24px,
                    context.getString(R.string.pause).toUpperCase(),
                    MainApplication.getInstance().createNotificationActionIntent(
                            2,
                            "com.brirovio.share.notification.action.PAUSE")
            );

            mBuilder.addAction(R.drawable.ic_stop_black_24px,
                    context.getString(R.string.stop).toUpperCase(),
                    MainApplication.getInstance().createNotificationActionIntent(
                            1,
                            "com.brirovio.share.notification.action.STOP")
            );
        }
    }

    private void setGenericBuilder() {
        // Auto-cancels on tap and shows the full message when expanded. Because of
        // setOnlyAlertOnce, sound and vibration play only on the first post while the notification
        // remains.
        mBuilder
                .setContentTitle(context.getString(R.string.notification_bad_gps_title))
                .setContentText(context
                        .getString(R.string.notification_bad_gps_content))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.bright_sky_blue))
                .setLargeIcon(BitmapFactory.decodeResource(MainApplication.getContext()
                        .getResources(), Utils.getAppIcon()))
                .setVibrate(getVibrationPattern())
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context
                                .getString(R.string.notification_bad_gps_content)))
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
        // Broadcast to NotificationActionReceiver when the user swipes the notification away,
        // carrying this notification's id under notification_id.
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction("com.brirovio.share.notification.action.DISMISS");
        intent.putExtra("notification_id", getNotificationId());
        // Request code 101 and the DISMISS action are shared with the other warning notifications
        // here. PendingIntent matching ignores extras, so whether a later notification_id replaces
        // an earlier one depends on the flags from Utils.getImmutablePendingIntent.
        return PendingIntent.getBroadcast(MainApplication.getContext(),
                101, intent,  Utils.getImmutablePendingIntent());
    }

}
