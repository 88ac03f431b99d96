/*
 * Builds the notification center view model from the repository and scheduler given at
 * construction. create ignores the requested class and always returns a
 * NotificationCenterViewModel cast to T, so this factory is meant only for that type.
 */
package com.brirovio.share.notificationCenter.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.notificationCenter.repository.NotificationCenterRepository;

public class NotificationCenterViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final NotificationCenterRepository notificationCenterRepository;
    private final SchedulerProvider scheduler;

    public NotificationCenterViewModelFactory(NotificationCenterRepository notificationCenterRepository, SchedulerProvider scheduler) {
        this.notificationCenterRepository = notificationCenterRepository;
        this.scheduler = scheduler;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new NotificationCenterViewModel(notificationCenterRepository, scheduler);
    }
}
