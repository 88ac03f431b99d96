/*
 * Posts a workout warning about power saving. show gets a builder from the base class, fills in
 * the text, icons, sound, vibration and tap action, and posts it. It then passes the same
 * vibration pattern to setVibrationForOreoOrAboveDevices for newer devices. The notification is
 * ongoing, so it stays in the tray until cancelNotification removes its fixed id.
 */
package com.brirovio.share.notification.impactNotifications;

import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.utils.Utils;

public class PowerSaverNotification extends IShowNotification{


    private NotificationCompat.Builder mBuilder;
    private final Context context;

    public PowerSaverNotification(Context context) {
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
        // Android reads the array as a delay followed by alternating on and off times, so this
        // means wait 0 ms, then vibrate for 400 ms, once.
        return new long[]{0, 400};
    }

    private void styleNotificationBuilder() {
        String title = context.getString(R.string.rfac_power_saver_noti_title);
        String message = context.getString(R.string.rfac_power_saver_noti_message);

        // The same title and message also feed the BigTextStyle, so the expanded view matches the
        // collapsed one. setOngoing(true) stops the user from swiping it away, and public
        // visibility shows the full text on the lock screen.
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.bright_sky_blue))
                .setLargeIcon(Utils.getLargeIcon(MainApplication.getContext()))
                .setTicker(context.getResources().getString(R.string.app_name))
                .setOngoing(true)
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setVibrate(getVibrationPattern())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(message)
                )
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(MainApplication.getInstance().createAppIntent(null));
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    @Override
    public int getNotificationId() {
        return NotificationId.WORKOUT_POWER_SAVER_NOTIFICATION_ID;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_WARNING_ID";
    }
}
