/*
 * Base for the app's notifications: a subclass supplies a channel id, a notification id and
 * show/cancel behavior, and reuses the helpers here to build, post, vibrate and check state. The
 * constructor obtains the system NotificationManager, shared with subclasses for posting and
 * cancelling, and a ChannelFactory. getNotificationBuilder must run before showNotification and
 * setVibrationForOreoOrAboveDevices, because on Oreo and later it creates the channel those steps
 * depend on.
 */
package com.brirovio.share.notification.impactNotifications;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brirovio.share.R;
import com.brirovio.share.notification.factory.ChannelFactory;

import timber.log.Timber;

public abstract class IShowNotification {

    /**
     * An android.resource URI built from the package name and the raw resource id; most subclasses
     * use it as their notification sound.
     */
    public static final String NOTIFICATION_SOUND_FILE_PATH = "android.resource://com.brirovio.share/" + R.raw.smc_smart_notification;
    protected final NotificationManager notificationManager;
    private final ChannelFactory channelFactory;

    public IShowNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        channelFactory = new ChannelFactory(context, notificationManager);
        getNotificationId();
    }


    public abstract String getChannelId();

    public abstract int getNotificationId();

    public abstract void show();

    protected NotificationCompat.Builder getNotificationBuilder(Context context) {
        // Channels exist only from Oreo, so there the channel is created before the builder is
        // bound to its id. Earlier versions ignore the id, so a fixed name is passed.
        if (isAndroidOreoOrAbove()) {
            createNotificationChannel();
            return new NotificationCompat.Builder(context, getChannelId());
        }
        return new NotificationCompat.Builder(context, "Common Notification");
    }

    private void createNotificationChannel() {
        channelFactory.create(getChannelId());
    }

    protected void showNotification(NotificationCompat.Builder builder) {
        // Posting again with the same id replaces the earlier notification rather than adding a
        // second one.
        notificationManager.notify(getNotificationId(), builder.build());
    }

    protected void setVibrationForOreoOrAboveDevices(long[] vibrate, Context context) {
        // Vibrates only if the app's notifications are on and this channel's importance is at
        // least default. The pattern follows waveform rules, with -1 meaning no repeat.
        if(isAndroidOreoOrAbove()) {
            if(areNotificationsEnabledFromSystemSettings(context) && channelIsEnabledFromSystemSettings()) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(VibrationEffect.createWaveform(vibrate, -1));
            }
        }
    }

    private boolean areNotificationsEnabledFromSystemSettings(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private boolean channelIsEnabledFromSystemSettings() {
       return isImportanceDefaultOrHigher();
    }

    private boolean isImportanceDefaultOrHigher() {
        // Looks the channel up by getChannelId, so it expects getNotificationBuilder to have
        // created the channel first.
        NotificationChannel channel = notificationManager.getNotificationChannel(getChannelId());
        return channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT;
    }


    public abstract void cancelNotification();

    boolean isNotificationVisible() {
        // Matches on id only, not tag; callers check for Marshmallow first because
        // getActiveNotifications is available from that version.
        for (StatusBarNotification stntfications : notificationManager.getActiveNotifications()) {
            if (stntfications.getId() == getNotificationId())
                return true;
        }
        return false;
    }

    protected boolean isAndroidOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    protected boolean isAndroidMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    protected boolean isAndroidAboveKitkat() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    boolean isInBackground() {
        boolean isInBackground= false;
        try {
            ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(myProcess);
            // Any importance other than foreground counts as background. If the query throws, the
            // default false is returned, treating the process as foreground.
            isInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            Timber.v("isInBackground "+myProcess.processName + " "+myProcess.importance+" " + isInBackground);
        }catch (Exception e){
            Timber.e(e);
        }
        return isInBackground;
    }
}
