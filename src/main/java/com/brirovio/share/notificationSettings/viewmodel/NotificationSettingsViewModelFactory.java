/*
 * Lets ViewModelProvider build a NotificationSettingsViewModel, which has no no-argument
 * constructor. create gives each new view model the repository held by the factory, and any other
 * class is refused with an IllegalArgumentException that names the class.
 */
package com.brirovio.share.notificationSettings.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.notificationSettings.repository.NotificationSettingsRepository;

public class NotificationSettingsViewModelFactory implements ViewModelProvider.Factory {

    private final NotificationSettingsRepository repository;

    public NotificationSettingsViewModelFactory(NotificationSettingsRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype of
        // NotificationSettingsViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(NotificationSettingsViewModel.class)) {
            return (T) new NotificationSettingsViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
