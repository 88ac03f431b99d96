/*
 * Supplies ClapDetailViewModel instances to the ViewModelProvider, built with the repository and
 * scheduler provider passed to the factory.
 */
package com.brirovio.share.teams.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.teams.repository.ClapDetailRepository;

public class ClapDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final ClapDetailRepository mClapDetailRepository;
    private final SchedulerProvider schedulerProvider;

    public ClapDetailViewModelFactory(ClapDetailRepository clapDetailRepository,
                                      SchedulerProvider schedulerProvider) {
        mClapDetailRepository = clapDetailRepository;
        this.schedulerProvider=schedulerProvider;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is ignored, so every call returns a new ClapDetailViewModel sharing
        // the same repository and schedulers. The unchecked cast fails at the caller if another
        // type is requested.
        return (T) new ClapDetailViewModel(mClapDetailRepository, schedulerProvider);
    }

}
