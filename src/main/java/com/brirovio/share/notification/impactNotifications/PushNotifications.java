/*
 * Shows or cancels push notifications described by PushNotificationData. Two factories split the
 * roles: ToShowNotification keeps the data and takes the id from it, while ToCancelNotification
 * keeps only the id. show and getChannelId both read the data, so they work only on instances from
 * ToShowNotification. show posts nothing when the data reports its channel as disabled; otherwise
 * it styles the builder in a fixed order (generic fields, tap action, then picture) and posts it.
 */
package com.brirovio.share.notification.impactNotifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.model.PushNotificationData;
import com.brirovio.share.utils.Utils;

public class PushNotifications extends IShowNotification{

    private NotificationCompat.Builder mBuilder;
    private final Context context;
    private final int pushNotificationId;
    /**
     * Stays null on instances built by ToCancelNotification.
     */
    private PushNotificationData pushNotificationData;

    private PushNotifications(Context context, int pushNotificationId) {
        super(context);
        this.context = context;
        this.pushNotificationId = pushNotificationId;
    }

    private PushNotifications(Context context, PushNotificationData pushNotificationData) {
        super(context);
        this.context = context;
        this.pushNotificationData = pushNotificationData;
        // The id comes from the payload, so two pushes carrying the same id replace each other in
        // the tray.
        this.pushNotificationId = pushNotificationData.getNotificationId();
    }

    public static PushNotifications ToCancelNotification(Context context, int pushNotificationId) {
        return new PushNotifications(context, pushNotificationId);
    }

    public static PushNotifications ToShowNotification(Context context, PushNotificationData pushNotificationData) {
        return new PushNotifications(context, pushNotificationData);
    }



    @Override
    public void show() {
        // The data is asked about its own channel id, and a disabled channel skips building,
        // posting and vibrating.
        if(isPushNotificationChannelEnabled()) {
            mBuilder = getNotificationBuilder(context);
            styleNotificationBuilder();
            showNotification(mBuilder);
            setVibrationForOreoOrAboveDevices(getVibrationPattern(), context);
        }
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(getNotificationId());
    }

    @Override
    public int getNotificationId() {
        return pushNotificationId;
    }

    @Override
    public String getChannelId() {
        return pushNotificationData.getChannelId();
    }

    private long[] getVibrationPattern() {
        return new long[]{0, 400};
    }

    private boolean isPushNotificationChannelEnabled() {
        return pushNotificationData.isChannelEnabled(pushNotificationData.getChannelId());
    }

    private void styleNotificationBuilder() {
        // Order matters here: setGenericBuilder sets a BigTextStyle, and setBigPictureStyle runs
        // last so that a bitmap, when present, replaces that style. With no bitmap, the text style
        // stays.
        setGenericBuilder();
        setContentIntent();
        setBigPictureStyle();
    }

    private void setBigPictureStyle() {
        if(isBitmapNotNull()) {
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(pushNotificationData.getBitmap()));
        }
    }

    private void setContentIntent() {
        // A null URL makes the tap open the app and pass along the deeplink data. Any other value
        // is parsed as a Uri and opened through ACTION_VIEW.
        if(isRedirectionUrlNull()) {
            mBuilder.setContentIntent(
                    MainApplication.getInstance().createAppIntent(pushNotificationData.getDeeplinkData())
            );
        } else {
            mBuilder.setContentIntent(getIntentForActionView(pushNotificationData.getRedirectionUrl()));
        }
    }

    private void setGenericBuilder() {
        // Unlike the power saver warning, this one is not ongoing and is set to auto-cancel, so a
        // tap removes it and the user can swipe it away.
        mBuilder.setContentTitle(pushNotificationData.getContentTitle())
                .setContentText(pushNotificationData.getContentText())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushNotificationData.getContentText()))
                .setSmallIcon(Utils.getNotificationIcon())
                .setColor(ContextCompat.getColor(context, R.color.bright_sky_blue))
                .setLargeIcon(Utils.getLargeIcon(context))
                .setTicker(context.getResources().getString(R.string.app_name))
                .setOngoing(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(Uri.parse(IShowNotification.NOTIFICATION_SOUND_FILE_PATH))
                .setVibrate(getVibrationPattern())
                .setAutoCancel(true);
    }

    private boolean isBitmapNotNull() {
        return pushNotificationData.getBitmap() != null;
    }

    private boolean isRedirectionUrlNull() {
        return pushNotificationData.getRedirectionUrl() == null;
    }

    private PendingIntent getIntentForActionView(String redirectionUrl) {
        // The intent names no component, so the system picks whichever installed app handles the
        // URL's scheme.
        Intent intentAction = new Intent(Intent.ACTION_VIEW);
        intentAction.setData(Uri.parse(redirectionUrl));
        // Request code 0 is shared by every push, and PendingIntents that differ only in their
        // extras are matched and reused, so the flags passed here decide whether a later URL
        // replaces an earlier one.
        return PendingIntent.getActivity(context, 0, intentAction,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
