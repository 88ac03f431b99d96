/*
 * Warns that the user has been standing still during a workout and offers pause and stop buttons.
 * On Marshmallow and later, show posts and vibrates only when isNotificationVisible reports that
 * the notification is not already showing, so repeated calls do not stack alerts. On older
 * releases it always posts and skips the vibration call. createNotification is the shared build,
 * style and post path.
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

public class UserStillNotification extends IShowNotification{

    private NotificationCompat.Builder mBuilder;
    private final Context context;

    public UserStillNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void show() {

        // The visibility check is only reached on Marshmallow or later; below that there is no
        // check, so every call reposts.
        if(isAndroidMarshmallowOrAbove()) {
            if(!isNotificationVisible()) {
                createNotification();
                setVibrationForOreoOrAboveDevices(getVibrationPattern(), context);
            }
        } else {
            createNotification();
        }

    }

    private void createNotification() {
        mBuilder = getNotificationBuilder(context);
        styleNotificationBuilder();
        showNotification(mBuilder);
    }


    private long[] getVibrationPattern() {
        // Vibrate for 400 ms with no initial delay, once.
        return new long[]{0, 400};
    }

    private void styleNotificationBuilder() {
        setGenericBuilder();
        setAction();
    }

    private void setGenericBuilder() {
        // setOnlyAlertOnce means that reposting under the same id while the notification is still
        // showing updates it silently. Sound and vibration come only with the first post.
        mBuilder.setContentTitle(context.getString(R.string.notification_standing_still_title))
                .setContentText(context.getString(R.string.notification_standing_still))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.bright_sky_blue))
                .setLargeIcon(BitmapFactory.decodeResource(MainApplication.getContext().getResources(),
                        Utils.getAppIcon()))
                .setVibrate(getVibrationPattern())
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notification_standing_still)))
                .setAutoCancel(true)
                .setDeleteIntent(getDeleteIntent())
                .setContentIntent(MainApplication.getInstance().createAppIntent(null))
                .setOnlyAlertOnce(true);
    }

    private void setAction() {
        if(isAndroidAboveKitkat()) {
            // Pause uses request value 2 and stop uses 1, the same stop pair as the paused
            // warning. The labels are upper-cased with the default locale.
            mBuilder.addAction(R.drawable.ic_pause_black_24px, context.getString(R.string.pause).toUpperCase(),
                    MainApplication.getInstance().createNotificationActionIntent(2, "com.brirovio.share.notification.action.PAUSE"));
            mBuilder.addAction(R.drawable.ic_stop_black_24px, context.getString(R.string.stop).toUpperCase(),
                    MainApplication.getInstance().createNotificationActionIntent(1, "com.brirovio.share.notification.action.STOP"));
        }
    }

    private PendingIntent getDeleteIntent() {
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction("com.brirovio.share.notification.action.DISMISS");
        intent.putExtra("notification_id", getNotificationId());
        // Uses the same request code 101, action and receiver as the two other workout warnings,
        // but is built with the mutable flag from Utils rather than the immutable one.
        return PendingIntent.getBroadcast(MainApplication.getContext(),
                101, intent, Utils.getMutablePendingIntent());
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    @Override
    public int getNotificationId() {
        return NotificationId.WORKOUT_NOTIFICATION_STILL_ID;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_WARNING_ID";
    }
}
