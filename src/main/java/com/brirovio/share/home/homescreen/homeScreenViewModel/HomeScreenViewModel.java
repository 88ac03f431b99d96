/*
 * The constructor starts the capping request at once, so it runs once per view model instance, and
 * its result is handled on the UI scheduler. Fitness figures are read synchronously from
 * SharedPrefsManager and posted to LiveData. The two count requests store their numbers through
 * HomeScreenRepository's doOnSuccess and then post an event carrying no number. Dialogs go through
 * dialogLiveData: processDialog asks the strategy given to setDialogStrategy, and the show
 * overloads publish the chosen dialog, or null. Every subscription goes into one
 * CompositeDisposable, which onCleared clears.
 */
package com.brirovio.share.home.homescreen.homeScreenViewModel;

import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.home.homescreen.dialogStrategy.DialogStrategy;
import com.brirovio.share.home.homescreen.homeScreenModel.DialogModelInterface;
import com.brirovio.share.home.homescreen.repository.HomeScreenRepository;
import com.brirovio.share.passive.passiveDataStore.FitnessData;
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore;
import com.brirovio.share.passive.passiveDataStore.FitnessModel;
import com.brirovio.share.profile.badges.AchievedBadgeBottomDialogFragment;
import com.brirovio.share.profile.badges.model.AchievedBadgesData;
import com.brirovio.share.tracking.capping.repo.CappingRepository;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * Home's data: today's fitness figures from the preferences (kept there by the step counting), the last
 * ones seen on home, the day's capping (fetched from api/v2/capping when the view model is made) and the
 * badge counts (stored, then announced on the event bus).
 */
public class HomeScreenViewModel extends ViewModel implements HomeScreenViewModelInterface {

    /**
     * Package-private so code in this package can share the key; this class only reads it.
     */
    static final String PREF_LAST_SEEN_IMPACT = "user_daily_impact_HS";

    private final SharedPrefsManager sharedPrefsManager;
    private final EventBus eventBus;
    private final HomeScreenRepository repository;
    private final CappingRepository cappingRepository;
    private final SchedulerProvider schedulerProvider;
    /**
     * Collects every Rx subscription so that onCleared can cancel whatever is still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<FitnessData> fitnessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> donationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    /**
     * Typed as Object because it carries a Dialog, a DialogFragment or null.
     */
    private final MutableLiveData<Object> dialogLiveData = new MutableLiveData<>();
    /**
     * Null until setDialogStrategy is called, and processDialog dereferences it, so the strategy
     * must be set first.
     */
    private DialogStrategy dialogStrategy;

    public HomeScreenViewModel(SharedPrefsManager sharedPrefsManager, EventBus eventBus, HomeScreenRepository repository,
                               CappingRepository cappingRepository, SchedulerProvider schedulerProvider) {
        this.sharedPrefsManager = sharedPrefsManager;
        this.eventBus = eventBus;
        this.repository = repository;
        this.cappingRepository = cappingRepository;
        this.schedulerProvider = schedulerProvider;
        // Started from the constructor; with no subscribeOn here, the thread the request runs on
        // is whatever the repository's stream uses.
        fetchCapping();
    }

    private void fetchCapping() {
        // observeOn(ui) is what makes errorLiveData::setValue legal here, since setValue requires
        // the main thread.
        disposables.add(cappingRepository.getCappingData()
                .observeOn(schedulerProvider.ui())
                .subscribe(json -> {
                    // The day's cap reached and donated: home swaps the donate popup for the capping one.
                    if (cappingRepository.cappingReachedAndDonated()) {
                        eventBus.post(new UpdateEvent.HideDonatePopup(true));
                    }
                }, errorLiveData::setValue));
    }

    @Override
    public LiveData<FitnessData> getFitnessLiveData() {
        return fitnessLiveData;
    }

    @Override
    public LiveData<Integer> getDonationLiveData() {
        return donationLiveData;
    }

    @Override
    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    public void showUserStats(boolean isUserInNonImpactLeague) {
        // postValue works from any thread; if several calls land before the main thread runs,
        // observers get only the last value.
        fitnessLiveData.postValue(new FitnessDataStore(sharedPrefsManager.getCachedFitnessModel()));
    }

    @Override
    public FitnessData getLastSeenUserData(boolean isUserInNonImpactLeague) {
        FitnessModel lastSeen = sharedPrefsManager.getObject(PREF_LAST_SEEN_IMPACT, FitnessModel.class);
        // Falls back to FitnessModel.Factory.emptyImpact() when nothing is stored yet, so callers
        // never get null.
        return new FitnessDataStore(lastSeen == null ? FitnessModel.Factory.emptyImpact() : lastSeen);
    }

    @Override
    public void startDonationPopupSubroutine() {
        // Reads the same cached model as showUserStats, so both agree on the figures of the
        // moment.
        donationLiveData.postValue(new FitnessDataStore(sharedPrefsManager.getCachedFitnessModel()).getAvailableSteps());
    }

    @Override
    public boolean cappingReachedAndDonated() {
        return cappingRepository.cappingReachedAndDonated();
    }

    @Override
    public String getCappingMaxAmount() {
        return cappingRepository.getCappingMaxAmount();
    }

    /** A failed count leaves the badge as it was. */
    @Override
    public void getNewFeedPostCount(String leagueId) {
        // leagueId must be a decimal integer string; otherwise parseInt throws here, on the
        // caller's thread, before any request is made.
        disposables.add(repository.getNewFeedPostCount(Integer.parseInt(leagueId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(count -> eventBus.post(new UpdateEvent.SetFeedCount()), e -> Timber.e(e, "getNewFeedPostCount")));
    }

    @Override
    public void getNewNotificationCount() {
        // Same flow as the feed count: on failure the error is only logged and the stored count is
        // left as it was.
        disposables.add(repository.getNewNotificationCount()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(count -> eventBus.post(new UpdateEvent.SetNotificationCount()), e -> Timber.e(e, "getNewNotificationCount")));
    }

    @Override
    public void setDialogStrategy(DialogStrategy dialogStrategy) {
        this.dialogStrategy = dialogStrategy;
    }

    @Override
    public DialogModelInterface processDialog() {
        // The badge ids come from a synchronous database query on the caller's thread.
        return dialogStrategy.getDialogToShow(repository.getAchievedBadgeIds());
    }

    @Override
    public void show(Dialog dialog) {
        // setValue requires the main thread, which is where the home screen calls this.
        dialogLiveData.setValue(dialog);
    }

    /** Its arguments name no badge, so the sheet shows the stored one (and forgets it). */
    @Override
    public void show(AchievedBadgeBottomDialogFragment badgeDialog) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("achieved_badge_data", new AchievedBadgesData());
        arguments.putString("TAG", "passive");
        // setArguments replaces any bundle the caller had set, so only these two entries reach the
        // sheet.
        badgeDialog.setArguments(arguments);
        dialogLiveData.setValue(badgeDialog);
    }

    @Override
    public void show() {
        // LiveData replays its latest value to new observers, so publishing null keeps a dialog
        // already handled from showing again.
        dialogLiveData.setValue(null);
    }

    @Override
    public LiveData<Object> getDialogLiveData() {
        return dialogLiveData;
    }

    @Override
    protected void onCleared() {
        // clear() cancels the running requests but leaves the container reusable, unlike
        // dispose().
        disposables.clear();
        super.onCleared();
    }
}
