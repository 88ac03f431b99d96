/*
 * Shows a silent notification while steps are processed inside a service. show gets a builder from
 * the base class and styles it. On Android 12 and later it posts the notification as an ordinary
 * one; on older releases it ties it to the service through startForeground. Both paths use the
 * same fixed id, and cancelNotification removes that id through the base class's
 * notificationManager.
 */
package com.brirovio.share.notification.impactNotifications;

import android.app.Service;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.utils.Utils;

public class PassiveStepCalculationNotification extends IShowNotification{

    private final Service service;
    /**
     * A new builder is created on each show call, and styleNotificationBuilder reads it, so it
     * must run after the builder is assigned.
     */
    private NotificationCompat.Builder mBuilder;

    public PassiveStepCalculationNotification(Service service) {
        super(service);
        this.service = service;
    }

    @Override
    public void show() {
        mBuilder = getNotificationBuilder(service.getApplicationContext());
        styleNotificationBuilder();
        // From Android 12 on, post a plain notification instead of calling startForeground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NotificationManagerCompat.from(MainApplication.getContext()).notify(getNotificationId(), mBuilder.build());
        } else {
            service.startForeground(getNotificationId(), mBuilder.build());
        }
    }

    private void styleNotificationBuilder() {
        // Sound and vibration are cleared so that this progress notice does not alert the user.
        mBuilder.setSmallIcon(Utils.getNotificationIcon())
                .setContentText(service.getApplicationContext().getString(R.string.processing_steps_for_notification))
                .setSound(null)
                .setVibrate(null);
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    @Override
    public int getNotificationId() {
        return NotificationId.PASSIVE_STEPS_CALCULATION_NOTIFICATION_ID;
    }

    @Override
    public String getChannelId() {
        return "MISCELLANEOUS_ID";
    }
}
