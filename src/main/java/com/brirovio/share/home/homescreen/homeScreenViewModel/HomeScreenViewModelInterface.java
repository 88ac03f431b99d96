package com.brirovio.share.home.homescreen.homeScreenViewModel;

import androidx.lifecycle.LiveData;

import com.brirovio.share.passive.passiveDataStore.FitnessData;

/**
 * What home asks of its view model: today's steps and distance, the steps left to donate, capping, and
 * the feed and notification badges.
 */
public interface HomeScreenViewModelInterface {

    LiveData<FitnessData> getFitnessLiveData();

    /** The steps available to donate, each time the donation popup is to be decided. */
    LiveData<Integer> getDonationLiveData();

    LiveData<Throwable> getErrorLiveData();

    /** Today's figures as the preferences hold them, posted to getFitnessLiveData(). */
    void showUserStats(boolean isUserInNonImpactLeague);

    /** The figures the user last saw on home, where the totals' animation starts. */
    FitnessData getLastSeenUserData(boolean isUserInNonImpactLeague);

    void startDonationPopupSubroutine();

    boolean cappingReachedAndDonated();

    String getCappingMaxAmount();

    void getNewFeedPostCount(String leagueId);

    void getNewNotificationCount();
}
