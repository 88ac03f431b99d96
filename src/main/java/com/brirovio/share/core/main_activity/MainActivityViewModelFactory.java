/*
 * Holds the ViewModel's four dependencies and passes them to MainActivityViewModel's
 * package-private constructor, so a ViewModelProvider can build it with them.
 */
package com.brirovio.share.core.main_activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.repository.LeagueRepository;
import com.brirovio.share.teams.repository.TeamRepository;

public class MainActivityViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final MainActivityRepository mainActivityRepository;
    private final LeagueRepository leagueRepository;
    private final TeamRepository teamRepository;

    private final SchedulerProvider schedulerProvider;

    public MainActivityViewModelFactory(MainActivityRepository mainActivityRepository, LeagueRepository leagueRepository, TeamRepository teamRepository, SchedulerProvider schedulerProvider) {
        this.mainActivityRepository = mainActivityRepository;
        this.leagueRepository = leagueRepository;
        this.schedulerProvider = schedulerProvider;
        this.teamRepository = teamRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked and the result is cast to T, so this factory should only be
        // asked for MainActivityViewModel.
        return (T) new MainActivityViewModel(mainActivityRepository, leagueRepository, teamRepository,
                schedulerProvider);
    }
}
