/*
 * Builds LoginViewModel instances for ViewModelProvider by passing the seven dependencies it was
 * given, in the order the LoginViewModel constructor takes them.
 */
package com.brirovio.share.login.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.amplitude.api.AmplitudeClient;
import com.brirovio.network.retrofit.Session;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.login.repository.LoginRepository;
import com.brirovio.share.repository.LeagueRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * A NewInstanceFactory subclass, so the provider calls create whenever it needs a new view model.
 */
public class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @NonNull
    private final LoginRepository mLoginRepository;

    @NonNull
    private final EventBus eventBus;

    private final GoogleAnalyticsEvent mGoogleAnalyticsEvent;

    @NonNull
    private final AmplitudeClient mAmplitudeClient;

    @NonNull
    private final LeagueRepository mLeagueRepository;

    @NonNull
    private final SchedulerProvider mSchedulerProvider;

    @NonNull
    private final Session session;

    /**
     * Holds the given references as they are. Every view model created later shares these same
     * instances.
     */
    public LoginViewModelFactory(@NonNull LoginRepository loginRepository,
                                 @NonNull EventBus eventBus,
                                 @NonNull GoogleAnalyticsEvent googleAnalyticsEvent,
                                 @NonNull AmplitudeClient amplitudeClient,
                                 @NonNull LeagueRepository leagueRepository,
                                 @NonNull SchedulerProvider schedulerProvider,
                                 @NonNull Session session) {
        mLoginRepository = loginRepository;
        this.eventBus = eventBus;
        mGoogleAnalyticsEvent = googleAnalyticsEvent;
        mAmplitudeClient = amplitudeClient;
        mLeagueRepository = leagueRepository;
        this.mSchedulerProvider = schedulerProvider;
        this.session = session;
    }

    @NonNull
    @Override
    public  <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return (T) new LoginViewModel(mLoginRepository, eventBus, mGoogleAnalyticsEvent,
                mAmplitudeClient, mLeagueRepository, mSchedulerProvider, session);
    }
}
