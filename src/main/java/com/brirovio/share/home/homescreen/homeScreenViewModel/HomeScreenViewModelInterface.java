/*
 * Implemented by HomeScreenViewModel. Most results come back through the LiveData getters and
 * getDialogLiveData rather than as return values; getLastSeenUserData, processDialog and the
 * capping getters are the exceptions that answer synchronously.
 */
package com.brirovio.share.home.homescreen.homeScreenViewModel;

import android.app.Dialog;

import androidx.lifecycle.LiveData;

import com.brirovio.share.home.homescreen.dialogStrategy.DialogStrategy;
import com.brirovio.share.home.homescreen.homeScreenModel.DialogModelInterface;
import com.brirovio.share.passive.passiveDataStore.FitnessData;
import com.brirovio.share.profile.badges.AchievedBadgeBottomDialogFragment;

/**
 * What home asks of its view model: today's steps and distance, the steps left to donate, capping, and
 * the feed and notification badges, and the one dialog home shows when it opens.
 */
public interface HomeScreenViewModelInterface {

    /**
     * Gets a new value each time showUserStats runs.
     */
    LiveData<FitnessData> getFitnessLiveData();

    /** The steps available to donate, each time the donation popup is to be decided. */
    LiveData<Integer> getDonationLiveData();

    /**
     * In HomeScreenViewModel, it carries only failures of the capping fetch.
     */
    LiveData<Throwable> getErrorLiveData();

    /** Today's figures as the preferences hold them, posted to getFitnessLiveData(). */
    void showUserStats(boolean isUserInNonImpactLeague);

    /** The figures the user last saw on home, where the totals' animation starts. */
    FitnessData getLastSeenUserData(boolean isUserInNonImpactLeague);

    /**
     * Publishes its result on getDonationLiveData rather than returning it.
     */
    void startDonationPopupSubroutine();

    boolean cappingReachedAndDonated();

    String getCappingMaxAmount();

    /**
     * leagueId is a decimal string; the count ends up in the preferences, not in a return value.
     */
    void getNewFeedPostCount(String leagueId);

    void getNewNotificationCount();

    /**
     * Must be called before processDialog.
     */
    void setDialogStrategy(DialogStrategy dialogStrategy);

    /** The dialog the strategy picks from the badges the user holds. */
    DialogModelInterface processDialog();

    void show(Dialog dialog);

    /** The badge last won without a run's thank-you screen (pref_passive_achieved_badge_id). */
    void show(AchievedBadgeBottomDialogFragment badgeDialog);

    /** No dialog to show. */
    void show();

    /** The dialog (a Dialog or a DialogFragment) home is to show now; null once it is shown. */
    LiveData<Object> getDialogLiveData();
}
