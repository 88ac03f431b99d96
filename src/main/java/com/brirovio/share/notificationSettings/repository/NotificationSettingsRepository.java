/*
 * Keeps in-app channel switch states as booleans in shared preferences and reads a channel's
 * importance from the system NotificationManager. The caller supplies both dependencies.
 */
package com.brirovio.share.notificationSettings.repository;

import android.app.NotificationManager;

import com.brirovio.share.core.SharedPrefsManager;

public class NotificationSettingsRepository {


    private SharedPrefsManager sharedPrefsManager;
    private NotificationManager notificationManager;

    public NotificationSettingsRepository(SharedPrefsManager sharedPrefsManager, NotificationManager notificationManager) {

        this.sharedPrefsManager = sharedPrefsManager;
        this.notificationManager = notificationManager;

    }


    /**
     * The parameter holds a preference key, not a system channel id. A key that was never written
     * reads as true, so channels default to enabled.
     */
    public boolean isChannelEnabled(String channelId) {
        return sharedPrefsManager.getBoolean(channelId,true);
    }


    public void setChannelState(String constKey, boolean enable) {
        sharedPrefsManager.setBoolean(constKey, enable);
    }

    // Returns the channel importance, or -1 when no NotificationManager is available
    public int readChannelStateFromSystemSettings(String channelIdFromConstant) {

        if(notificationManager != null)
            return notificationManager.getNotificationChannel(channelIdFromConstant).getImportance();

        return -1;
    }

}
