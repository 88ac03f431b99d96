/*
 * Supplies TeamHomeFragmentViewModel to a ViewModelProvider: the repositories, scheduler provider
 * and EventBus passed here are kept and handed to each new instance, since that view model has no
 * no-argument constructor.
 */
package com.brirovio.share.teams.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.teams.repository.TeamHomeRepository;
import com.brirovio.share.teams.repository.TeamRepository;

import org.greenrobot.eventbus.EventBus;

public class TeamHomeFragmentViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final TeamHomeRepository mTeamHomeRepository;
    private final TeamRepository teamRepository;
    private final SchedulerProvider schedulerProvider;
    private final EventBus mEventBus;

    public TeamHomeFragmentViewModelFactory(TeamHomeRepository teamHomeRepository,
                                            TeamRepository teamRepository, EventBus eventBus, SchedulerProvider schedulerProvider) {
        this.mTeamHomeRepository = teamHomeRepository;
        this.mEventBus = eventBus;
        this.teamRepository = teamRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        // Every call builds a TeamHomeFragmentViewModel whatever class is requested, passing the
        // EventBus first as that constructor expects.
        return (T) new TeamHomeFragmentViewModel(mEventBus, mTeamHomeRepository, teamRepository, schedulerProvider);
    }
}
