/*
 * Loads two fitness snapshots from shared preferences, one under the current-impact key and one
 * under the last-seen key, and wraps each in a FitnessDataStore. It publishes them through
 * LiveData. setUpData pushes the current snapshot. setUpDonationPopupData pushes both snapshots'
 * available-step counts as a list. The LiveData getters hand out holders that the setup methods
 * later post to.
 */
package com.brirovio.share.profile.streak;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.passive.passiveDataStore.FitnessData;
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore;
import com.brirovio.share.passive.passiveDataStore.FitnessModel;

import java.util.ArrayList;
import java.util.List;

public class DailyActivityViewModel extends ViewModel implements StreakFragmentViewModel {

    private FitnessData userData;
    private FitnessData lastSeenUserData;
    private List<Integer> availableStepsStats;
    /**
     * Created at construction, so setUpDonationPopupData can post even if getDonationLiveData was
     * never called.
     */
    private MutableLiveData<List<Integer>> donationDataSet = new MutableLiveData<>();
    /**
     * Stays null until getFitnessLiveData runs, so that call has to come before setUpData.
     */
    private MutableLiveData<FitnessData> userLiveData;
    private String prefLastSeenUserImpact;

    SharedPrefsManager sharedPref;
    private String prefUserImpact;

    public DailyActivityViewModel(SharedPrefsManager sharedPref,
                                  String prefUserImpact,
                                  String prefLastSeenUserImpact) {
        this.sharedPref = sharedPref;
        this.prefUserImpact = prefUserImpact;
        this.prefLastSeenUserImpact = prefLastSeenUserImpact;

    }

    @Override
    public LiveData<FitnessData> getFitnessLiveData() {
        // While no snapshot is loaded, each call replaces the holder, so only observers of the
        // last holder returned see the value posted by setUpData.
        if (userData == null) {
            userLiveData = new MutableLiveData<>();
        }
        return userLiveData;
    }

    @Override
    public LiveData<List<Integer>> getDonationLiveData() {
        if (availableStepsStats == null) {
            donationDataSet = new MutableLiveData<>();
        }
        return donationDataSet;
    }

    @Override
    public void sendGAEvent() {
    }

    @Override
    public void setUpData() {
        fetchUserFitnessData();
        fetchLastSeenUserFitnessData();
        // postValue hands the value to the main thread, so this method may run on a background
        // thread.
        userLiveData.postValue(userData);
    }

    @Override
    public void setUpDonationPopupData() {
        fetchUserFitnessData();
        fetchLastSeenUserFitnessData();
        if (availableStepsStats == null) {
            availableStepsStats = new ArrayList<>();
        }
        // Index 0 gets the current snapshot's available steps and index 1 the last-seen one's. add
        // inserts rather than replaces, so a second call leaves four entries with the newest pair
        // first.
        availableStepsStats.add(0, userData.getAvailableSteps());
        availableStepsStats.add(1, lastSeenUserData.getAvailableSteps());
        donationDataSet.postValue(availableStepsStats);
    }

    private void fetchUserFitnessData() {
        userData = getCachedPassiveData();
    }

    private void fetchLastSeenUserFitnessData() {
        FitnessModel lastSeenModel = getUserModelFor(prefLastSeenUserImpact);
        lastSeenUserData = new FitnessDataStore(lastSeenModel);
    }

    @Override
    public FitnessData getLastSeenUserData() {
        return lastSeenUserData;
    }

    private FitnessData getCachedPassiveData() {
        FitnessModel userModel = getUserModelFor(prefUserImpact);
        return new FitnessDataStore(userModel);
    }

    private FitnessModel getUserModelFor(String key) {
        FitnessModel userModel = sharedPref.getObject(key, FitnessModel.class);
        // A missing or unreadable key falls back to an empty model, so FitnessDataStore is never
        // built from null.
        if (userModel == null) {
            userModel = FitnessModel.Factory.emptyImpact();
        }
        return userModel;
    }
}
