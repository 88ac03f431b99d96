/*
 * Builds and posts the ongoing notification for a workout in progress, with a pause-or-resume
 * button and a stop button. show gets a builder from the base class, which on Oreo and later also
 * creates the channel. setNotificationActionData then picks the pause or resume variant, and style
 * applies the content and adds the buttons from those picks. The result either puts the given
 * service in the foreground or is posted as a plain notification under the same id, so
 * cancelNotification can remove it either way.
 */
package com.brirovio.share.notification.impactNotifications;

import android.app.Notification;
import android.app.Service;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.utils.Utils;

/**
 * Class that shows Notification to use when a workout which is started from the app
 */
public class ActiveWorkoutNotification extends IShowNotification {

    /**
     * Supplies the application context for strings, colors and icons, and is the service put in
     * the foreground when show takes that branch.
     */
    private final Service service;
    private final boolean startForeground;
    private final String title;
    private final String text;
    /**
     * Chooses the first button: true gives the PAUSE variant, false the RESUME variant.
     */
    private final boolean isTrackerRunning;

    /**
     * These four fields are filled by setNotificationActionData and read by setAction, so they
     * hold meaningful values only after the former has run inside show.
     */
    private String pauseResumeAction;
    private NotificationCompat.Builder mBuilder;
    private int pauseResumeIntent;
    private int pauseResumeDrawable;
    private String pauseResumeLabel;

    public ActiveWorkoutNotification(final Service service, final boolean startForeground, final String title,
                                     final String text, final boolean isTrackerRunning) {
        super(service);
        this.service = service;
        this.startForeground = startForeground;
        this.title = title;
        this.text = text;
        this.isTrackerRunning = isTrackerRunning;
    }

    @Override
    public String getChannelId() {
        return "WORKOUT_ACTIONS_ID";
    }

    @Override
    public int getNotificationId() {
        return NotificationId.ACTIVE_WORKOUT_NOTIFICATION_ID;
    }

    @Override
    public void show() {
        mBuilder = getNotificationBuilder(service.getApplicationContext());
        styleNotificationBuilder();
        // The foreground call is made only when requested and the process reports foreground
        // importance. isInBackground returns false if its own check throws, so a failed check also
        // lands here.
        if (startForeground && !isInBackground()) {
            //startForeground
            service.startForeground(getNotificationId(), mBuilder.build());
        } else {
            showNotification(mBuilder);
        }
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    private void styleNotificationBuilder() {
        // Must run before style, because setAction reads the fields set here.
        setNotificationActionData();
        style();
    }

    private void style() {
        setGenericBuilder();
        setAction();
    }

    private void setGenericBuilder() {
        // Ongoing, silent and without vibration, so re-posting the running workout does not alert
        // the user. Tapping opens the app through createAppIntent with no deep-link data.
        mBuilder.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(service.getApplicationContext(),R.color.bright_sky_blue))
                .setLargeIcon(Utils.getLargeIcon(service.getApplicationContext()))
                .setTicker(service.getApplicationContext().getResources().getString(R.string.app_name))
                .setOngoing(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(null)
                .setVibrate(null)
                .setContentIntent(MainApplication
                        .getInstance().createAppIntent(null));
    }

    private void setAction() {
        // Buttons are added only above API 19; on older versions the notification carries no
        // actions.
        if(isAndroidAboveKitkat()) {
            mBuilder
                    .addAction(pauseResumeDrawable, pauseResumeLabel,
                            MainApplication
                                    .getInstance().createNotificationActionIntent(
                                            pauseResumeIntent,
                                            pauseResumeAction)
                    )
                    .addAction(R.drawable.ic_stop_black_24px,
                            service.getApplicationContext().getString(R.string.stop).toUpperCase(),
                            MainApplication.getInstance().createNotificationActionIntent(
                                    1,
                                    "com.brirovio.share.notification.action.STOP")
                    );
        }
    }

    private void setNotificationActionData() {
        // Each integer code goes to createNotificationActionIntent with its action string: 2 with
        // PAUSE, 3 with RESUME, and 1 with STOP in setAction. These are the same pairs the warning
        // notifications in this package use.
        if (isTrackerRunning) {
            pauseResumeAction = "com.brirovio.share.notification.action.PAUSE";
            pauseResumeLabel = service.getApplicationContext().getString(R.string.pause).toUpperCase();
            pauseResumeIntent = 2;
            pauseResumeDrawable = R.drawable.ic_pause_black_24px;
        } else {
            pauseResumeAction = "com.brirovio.share.notification.action.RESUME";
            pauseResumeLabel = service.getApplicationContext().getString(R.string.resume).toUpperCase();
            pauseResumeIntent = 3;
            pauseResumeDrawable = R.drawable.ic_play_arrow_black_24px;
        }
    }

}
