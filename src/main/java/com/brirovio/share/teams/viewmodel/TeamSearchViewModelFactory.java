/*
 * Lets ViewModelProvider build TeamSearchViewModel with constructor arguments, handing the same
 * repository and scheduler provider to every instance it creates.
 */
package com.brirovio.share.teams.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.teams.repository.TeamSearchRepository;

/** Builds the TeamSearchViewModel over its repository and schedulers. */
public class TeamSearchViewModelFactory implements ViewModelProvider.Factory {
    private final TeamSearchRepository teamSearchRepository;
    private final SchedulerProvider schedulerProvider;

    public TeamSearchViewModelFactory(TeamSearchRepository teamSearchRepository, SchedulerProvider schedulerProvider) {
        this.teamSearchRepository = teamSearchRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom holds for TeamSearchViewModel itself or any of its supertypes, such as
        // ViewModel, so the unchecked cast below always matches what was asked for.
        if (modelClass.isAssignableFrom(TeamSearchViewModel.class)) {
            return (T) new TeamSearchViewModel(teamSearchRepository, schedulerProvider);
        }
        // Any other class fails at once instead of returning null, which create must never do.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
