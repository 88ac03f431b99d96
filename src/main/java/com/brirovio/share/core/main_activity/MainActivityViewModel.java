/*
 * ViewModel that subscribes to repository streams on the io scheduler and delivers them on the ui
 * scheduler. Results are reported through LiveData (league team, subscription status, and errors
 * tagged with an ERROR_ constant) or as EventBus events. Most subscriptions register their
 * Disposable in one CompositeDisposable, which onCleared clears. The package-private constructor
 * is called by MainActivityViewModelFactory.
 */
package com.brirovio.share.core.main_activity;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brirovio.network.remotes.user.SubscriptionStatus;
import com.brirovio.network.schema.LeagueRegistrationData;
import com.brirovio.network.schema.MemberStatusSchema;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.ExceptionAndEvent;
import com.brirovio.share.network.models.LeagueTeam;
import com.brirovio.share.repository.LeagueRepository;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.teams.repository.TeamRepository;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MainActivityViewModel extends ViewModel {

    private final MutableLiveData<LeagueTeam> leagueTeamLD = new MutableLiveData<>();

    private final MainActivityRepository mainActivityRepository;
    private final LeagueRepository leagueRepository;
    private final TeamRepository teamRepository;

    private final SchedulerProvider schedulerProvider;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * All operations share one error stream. The event tag inside ExceptionAndEvent tells the
     * observer which call failed; exitTeam posts its errors without a tag.
     */
    private final MutableLiveData<ExceptionAndEvent> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<SubscriptionStatus> subscriptionStatusLD = new MutableLiveData<>();

    public LiveData<LeagueTeam> getLeagueTeam() {
        return leagueTeamLD;
    }

    public LiveData<ExceptionAndEvent> getErrorLiveData() {
        return errorLiveData;
    }
    public LiveData<SubscriptionStatus> getSubscriptionStatusLD() {
        return subscriptionStatusLD;
    }

    /**
     * Tags placed in ExceptionAndEvent so an error observer can tell which operation raised it.
     */
    public static final String ERROR_NOTIFICATION_SYNC = "ERROR_NOTIFICATION_SYNC";
    public static final String ERROR_CONFIG_KEYS = "ERROR_CONFIG_KEYS";
    public static final String ERROR_REGISTER_LEAGUE = "ERROR_REGISTER_LEAGUE";
    public static final String ERROR_REQUEST_JOIN = "ERROR_REQUEST_JOIN";

    MainActivityViewModel(MainActivityRepository mainActivityRepository, LeagueRepository leagueRepository, TeamRepository teamRepository, SchedulerProvider schedulerProvider) {

        this.mainActivityRepository = mainActivityRepository;
        this.leagueRepository = leagueRepository;
        this.schedulerProvider = schedulerProvider;
        this.teamRepository = teamRepository;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so neither is ever queued.
     */
    public void saveNotificationIdToBeSynced(String notificationId) {
        if (!TextUtils.isEmpty(notificationId)) {
            mainActivityRepository.saveNotificationIdToBeSynced(notificationId);
        }
    }

    /**
     * The sync runs without waiting for a result, and onNext only logs. On failure the ids stay
     * stored in the repository, so calling this again retries them.
     */
    public void syncNotificationReadState() {
        mainActivityRepository.syncNotificationReadState()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets onCleared cancel a request still in
                        // flight, so its callbacks do not touch LiveData after the ViewModel is
                        // gone.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Timber.v("syncNotificationReadState onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLiveData.setValue(new ExceptionAndEvent(e, ERROR_NOTIFICATION_SYNC));
                    }

                    @Override
                    public void onComplete() {
                        Timber.v("syncNotificationReadState onComplete");
                    }
                });
    }

    /**
     * The repository's map returns true on every successful parse, so OnConfigKeysFetched is
     * posted after each successful fetch. A parse failure or missing key arrives in onError
     * instead.
     */
    public void fetchConfigApis() {
        mainActivityRepository.fetchConfigApis()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            EventBus.getDefault()
                                    .post(new UpdateEvent.OnConfigKeysFetched());
                        }
                        Timber.v("fetchConfigApis onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLiveData.setValue(new ExceptionAndEvent(e, ERROR_CONFIG_KEYS));
                    }

                    @Override
                    public void onComplete() {
                        Timber.v("fetchConfigApis onComplete");
                    }
                });
    }

    /**
     * Errors here are only logged and never reach errorLiveData, so subscriptionStatusLD keeps its
     * last value when the request fails.
     */
    public void fetchSubscriptionStatus() {
        mainActivityRepository.fetchSubscriptionStatus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String status) {
                        Timber.v("fetchSubscriptionStatus onNext " + status);
                        // The repository emits "" when the response or its status is null, which
                        // is posted here as a null status.
                        if (status == null || status.isEmpty()) {
                            subscriptionStatusLD.postValue(null);
                        } else {
                            // The server string is upper-cased because valueOf resolves by enum
                            // constant name, not by getValue().
                            subscriptionStatusLD.postValue(SubscriptionStatus.valueOf(status.toUpperCase()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "fetchSubscriptionStatus onError");
                    }

                    @Override
                    public void onComplete() {
                        Timber.v("fetchSubscriptionStatus onComplete");
                    }
                });
    }

    /**
     * A synchronous preference write with no Rx involvement, so it is safe to call from the ui
     * thread.
     */
    public void setLastSeenNotification(long lastSeenNotificationTimeStamp) {
        mainActivityRepository.saveLastSeenNotificationTimeStamp(lastSeenNotificationTimeStamp);
    }

    /**
     * The registered team is published through leagueTeamLD, and failures are tagged
     * ERROR_REGISTER_LEAGUE. onSubscribe here only logs the thread name.
     */
    public void registerForClosedLeague(LeagueRegistrationData leagueRegistrationData) {
        leagueRepository.registerForClosedLeague(leagueRegistrationData)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Observer<LeagueTeam>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Timber.v("registerForClosedLeague onSubscribe %s", Thread.currentThread().getName());
                    }

                    @Override
                    public void onNext(LeagueTeam leagueTeam) {
                        Timber.v("registerForClosedLeague onNext %s", Thread.currentThread().getName());
                        leagueTeamLD.setValue(leagueTeam);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e,"registerForClosedLeague onError %s", Thread.currentThread().getName());
                        errorLiveData.setValue(new ExceptionAndEvent(e, ERROR_REGISTER_LEAGUE));
                    }

                    @Override
                    public void onComplete() {
                        Timber.v("registerForClosedLeague onComplete %s", Thread.currentThread().getName());
                    }
                });
    }

    /**
     * RequestSent(teamId) is posted both on completion and on error, so listeners receive the
     * event for this team either way. Only the error path also sets errorLiveData, tagged
     * ERROR_REQUEST_JOIN.
     */
    public void requestToJoin(long teamId) {
        teamRepository.requestToJoin(teamId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {
                        Timber.v("onComplete");
                        //emit EventBus event
                        EventBus.getDefault().post(new UpdateEvent.RequestSent(teamId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLiveData.setValue(new ExceptionAndEvent(e, ERROR_REQUEST_JOIN));
                        EventBus.getDefault().post(new UpdateEvent.RequestSent(teamId));
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes every subscription that was added in an onSubscribe, ending pending
        // requests tied to this ViewModel.
        compositeDisposable.clear();
    }

    /**
     * The returned member status is only logged. Failures reach errorLiveData as an untagged
     * ExceptionAndEvent.
     */
    public void exitTeam(Team team) {
        teamRepository.exitTeam(team)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Observer<MemberStatusSchema>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MemberStatusSchema memberStatusSchema) {
                        Timber.v("onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLiveData.setValue(new ExceptionAndEvent(e));
                    }

                    @Override
                    public void onComplete() {
                        Timber.v("onComplete");
                    }
                });
    }
}
