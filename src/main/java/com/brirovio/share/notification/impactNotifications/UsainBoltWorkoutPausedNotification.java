/*
 * Warns that a workout was paused, on the workout warning channel under a fixed id. show builds
 * the generic fields, adds a stop button when isAndroidAboveKitkat allows, posts the notification,
 * and then passes the vibration pattern on for newer devices. Tapping opens the app and the button
 * sends the stop action. Dismissing it sends a DISMISS broadcast to NotificationActionReceiver
 * that carries this notification's id.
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

public class UsainBoltWorkoutPausedNotification extends IShowNotification {

    private NotificationCompat.Builder mBuilder;
    private final Context context;

    public UsainBoltWorkoutPausedNotification(Context context) {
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
        // Read as a delay followed by alternating on and off times: wait 200 ms, vibrate 400,
        // pause 800, vibrate 1000, pause 1200. No repeat index is given, so the pattern plays
        // once.
        return new long[]{200, 400, 800, 1000, 1200};
    }

    private void styleNotificationBuilder() {
        setGenericBuilder();
        setAction();
    }

    private void setAction() {
        if(isAndroidAboveKitkat()) {
            // Request value 1 with the STOP action string is the same pair that
            // UserStillNotification uses for its stop button.
            mBuilder.addAction(R.drawable.ic_stop_black_24px, context.getString(R.string.stop),
                    MainApplication.getInstance().createNotificationActionIntent(1, "com.brirovio.share.notification.action.STOP"));
        }
    }

    private void setGenericBuilder() {
        mBuilder.setContentTitle(context.getString(R.string.notification_usain_bolt_title))
                .setContentText(context.getString(R.string.notification_usain_bolt))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.bright_sky_blue))
                .setLargeIcon(BitmapFactory.decodeResource(MainApplication.getContext().getResources(),
                        Utils.getAppIcon()))
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setVibrate(getVibrationPattern())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notification_usain_bolt)))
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
        return NotificationId.WORKOUT_PAUSED_NOTIFICATION_USAIN_BOLT_ID;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_WARNING_ID";
    }

    /**
     * Fires when the user clears the notification; the id extra tells NotificationActionReceiver
     * which notification was dismissed.
     */
    private PendingIntent getDeleteIntent() {
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction("com.brirovio.share.notification.action.DISMISS");
        intent.putExtra("notification_id", getNotificationId());
        // Request code 101, the DISMISS action and the receiver class are shared with the stopped
        // and still warnings. PendingIntent matching ignores extras, so all three resolve to one
        // PendingIntent, and which notification_id it carries depends on the flags Utils supplies.
        return PendingIntent.getBroadcast(MainApplication.getContext(),
                101, intent,
                Utils.getImmutablePendingIntent());
    }
}
