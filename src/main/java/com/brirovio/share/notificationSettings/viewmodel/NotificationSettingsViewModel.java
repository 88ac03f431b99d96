/*
 * Gives the notification settings screen its switch states by forwarding calls to the repository.
 * isChannelEnabled and setChannelState pass the preference key straight through, and
 * getChannelStateFromSystemSettings turns the repository's importance number into on or off. The
 * repository comes in through the constructor, which NotificationSettingsViewModelFactory calls.
 */
package com.brirovio.share.notificationSettings.viewmodel;

import android.app.NotificationManager;

import androidx.lifecycle.ViewModel;

import com.brirovio.share.notificationSettings.repository.NotificationSettingsRepository;

/**
 * The notification settings screen's state: the in-app switches (before Oreo) and the system channel
 * states (from Oreo on), both through the repository.
 */
public class NotificationSettingsViewModel extends ViewModel {

    private final NotificationSettingsRepository repository;

    public NotificationSettingsViewModel(NotificationSettingsRepository repository) {
        this.repository = repository;
    }

    public boolean isChannelEnabled(String prefKey) {
        return repository.isChannelEnabled(prefKey);
    }

    public void setChannelState(String prefKey, boolean enable) {
        repository.setChannelState(prefKey, enable);
    }

    /**
     * On unless the user turned the channel off in the system settings (importance none), or no
     * NotificationManager could be had (the repository's -1).
     */
    public boolean getChannelStateFromSystemSettings(String channelId) {
        // IMPORTANCE_NONE is 0, so IMPORTANCE_DEFAULT (3) gives true, while 0 or the repository's
        // -1 gives false.
        return repository.readChannelStateFromSystemSettings(channelId) > NotificationManager.IMPORTANCE_NONE;
    }
}
