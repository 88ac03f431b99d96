/*
 * Posts an ongoing workout warning that location services are switched off, with an expanded view
 * repeating the title and message. Every show call re-posts under the same id, replacing any copy
 * already shown, and vibrates again on Oreo and later. Because it is ongoing, it stays until
 * cancelNotification removes it.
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

public class GpsTurnedOffNotification extends IShowNotification {
    private final Context context;
    private NotificationCompat.Builder mBuilder;

    public GpsTurnedOffNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_WARNING_ID";
    }

    @Override
    public int getNotificationId() {
        return NotificationId.WORKOUT_NOTIFICATION_GPS_TURNED_OFF_ID;
    }

    @Override
    public void show() {
        mBuilder = getNotificationBuilder(context);
        styleNotificationBuilder();
        showNotification(mBuilder);
        setVibrationForOreoOrAboveDevices(getVibrationPattern(),context);
    }

    private long[] getVibrationPattern() {
        // Timings alternate off and on: wait 200, vibrate 400, wait 800, vibrate 1000, wait 1200
        // ms. The odd count leaves the last entry as a trailing pause.
        return new long[]{200, 400, 800, 1000, 1200};
    }


    private void styleNotificationBuilder() {
        // No action buttons or delete intent are set, and setOngoing(true) keeps the user from
        // swiping it away.
        mBuilder.setContentTitle(context.getString(R.string.rfac_gps_disabled_noti_title))
                .setContentText(context.getString(R.string.rfac_gps_disabled_message))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.bright_sky_blue))
                .setLargeIcon(Utils.getLargeIcon(MainApplication.getContext()))
                .setTicker(context.getResources().getString(R.string.app_name))
                .setOngoing(true)
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setVibrate(getVibrationPattern())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(context.getString(R.string.rfac_gps_disabled_noti_title))
                        .bigText(context.getString(R.string.rfac_gps_disabled_message)))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(MainApplication.getInstance().createAppIntent(null));
    }


    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

}
