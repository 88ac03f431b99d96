/*
 * Contract for the streak screen's view model: callers observe the fitness and donation LiveData,
 * then call the setUp methods to load and publish values.
 */
package com.brirovio.share.profile.streak;

import androidx.lifecycle.LiveData;

import com.brirovio.share.passive.passiveDataStore.FitnessData;

import java.util.List;

public interface StreakFragmentViewModel {
     LiveData<FitnessData> getFitnessLiveData();

     LiveData<List<Integer>> getDonationLiveData();

     FitnessData getLastSeenUserData();
     
     void sendGAEvent();

     void setUpData();

     void setUpDonationPopupData();
}
