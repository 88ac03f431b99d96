/*
 * Posts a notice that the user's goal was reached, with the goal distance in the body; tapping it
 * deep-links to the daily activity screen. show builds, styles and posts it under its own id, then
 * vibrates directly on Oreo and later. Each call re-posts, replacing any copy still shown.
 */
package com.brirovio.share.notification.impactNotifications;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.model.DeepLinkNotificationData;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.utils.Utils;

/**
 * Class that deals with the Goal Achieved Notification
 **/
public class GoalAchievedNotification  extends IShowNotification {

    private final Context context;
    private NotificationCompat.Builder mBuilder;

    public GoalAchievedNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getChannelId() {
        return "GOAL_UPDATES_ID";
    }

    @Override
    public int getNotificationId() {
        return NotificationId.GOAL_ACHIEVED_NOTIFICAION_ID;
    }

    @Override
    public void show() {
        mBuilder = getNotificationBuilder(context);
        styleNotificationBuilder();
        showNotification(mBuilder);
        setVibrationForOreoOrAboveDevices(getVibrationPattern(),context);
    }

    private void styleNotificationBuilder() {
        // The goal distance from the user details is rounded to the nearest whole number and
        // formatted into the body string, so 4.6 shows as 5 and 4.4 as 4. Unlike most other
        // notifications here, no accent color is set.
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_goal_achieved_icon))
                .setSmallIcon(Utils.getNotificationIcon())
                .setContentTitle(context.getString(R.string.goal_notification_title))
                .setContentText(String.format(context.
                        getString(R.string.goal_notification_body),String.valueOf(Math.round(MainApplication.getInstance().
                        getUserDetails().getStreakGoalDistance()))))
                .setTicker(context.getResources().getString(R.string.app_name))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setVibrate(getVibrationPattern())
                .setContentIntent(MainApplication.getInstance().createAppIntent(getDeepLinkNotificationData()));
    }

    private long[] getVibrationPattern() {
        // Vibrate 400 ms, pause 200 ms, vibrate 400 ms, with no initial delay.
        return new long[]{0, 400, 200, 400};
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    /**
     * The screen key and this notification's id travel together into createAppIntent, so the tap
     * target carries both.
     */
    private DeepLinkNotificationData getDeepLinkNotificationData() {

        return new DeepLinkNotificationData("daily_activity_screen", getNotificationId());
    }
}
