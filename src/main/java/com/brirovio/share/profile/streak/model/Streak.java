/*
 * Streak is both the backend's streak as a plain value and the code that applies it. syncDetails
 * fetches and maps it; setStreakDetails then copies it into the stored user details and posts
 * OnGetStreak on the event bus.
 */
package com.brirovio.share.profile.streak.model;

import androidx.work.ListenableWorker;

import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.profile.streak.StreakMapper;
import com.brirovio.share.user.UserDetails;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The user's streak as the backend keeps it: the current and longest run of days the daily goal was
 * met, and the date of the last such day (dd/MM/yyyy).
 */
public class Streak {

    public int userId;
    public int maxStreak;
    public int currentStreak;
    public String currentStreakDate;
    public boolean streakAdded;

    /**
     * Takes the streak over into the logged-in user's details, and tells the screens waiting for it.
     */
    public static void setStreakDetails(Streak streak) {
        // The details are changed and then stored again through setUserDetails before the event
        // goes out, so listeners read the new streak.
        UserDetails userDetails = MainApplication.getUserDetails();
        userDetails.setStreakCount(streak.currentStreak, "Streak.setStreakDetails");
        userDetails.setStreakMaxCount(streak.maxStreak);
        userDetails.setStreakAchievedDate(streak.currentStreakDate);
        MainApplication.getInstance().setUserDetails(userDetails);
        EventBus.getDefault().post(new UpdateEvent.OnGetStreak(ListenableWorker.Result.success()));
    }

    /**
     * Fetches the streak the backend keeps (a push's update_streak) and takes it over; a failure
     * keeps the one on the phone.
     */
    public static void syncDetails() {
        // There is no observeOn, so the mapping and setStreakDetails, event post included, run on
        // an io thread. Subscribers that touch views must switch threads themselves.
        MainApplication.getInstance().getNetworkGateway().getStreakApis().getStreak()
                .map(schema -> new StreakMapper().mapFromEntity(schema))
                .subscribeOn(Schedulers.io())
                .subscribe(Streak::setStreakDetails, error -> Timber.w(error, "Streak.syncDetails"));
    }
}
