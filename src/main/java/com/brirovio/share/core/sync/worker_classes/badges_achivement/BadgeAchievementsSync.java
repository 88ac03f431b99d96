/*
 * Downloads the user's achieved badges through AchievementRepository and reports the outcome both
 * to WorkManager and, via EventBus, to listeners. getAchievedBadgeData runs the fetch
 * synchronously. A RuntimeException whose message marks duplicate achieved-badge rows triggers a
 * dedupe and one more fetch. On success it posts the causes to show and an OnGetAchievement event
 * carrying success. On any failure it posts OnGetAchievement carrying retry and returns failure.
 */
package com.brirovio.share.core.sync.worker_classes.badges_achivement;

import androidx.work.ListenableWorker;

import com.brirovio.network.NetworkException;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.cause.CauseDataStore;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.db.DbWrapper;
import com.brirovio.share.repository.AchievementRepository;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BadgeAchievementsSync {

    final NetworkGateway gateway ;
    final DbWrapper dbWrapper;

    final int userId;
    final AchievementRepository achievementRepo;
    SchedulerProvider schedulerProvider;

    public BadgeAchievementsSync() {
        gateway = MainApplication.getInstance().getNetworkGateway();
        dbWrapper = MainApplication.getInstance().getDbWrapper();
        userId = MainApplication.getInstance().getUserID();
        achievementRepo = new AchievementRepository(dbWrapper.getAchievedBadgeDao(), dbWrapper.getBadgeDao(), gateway.getAchievementApis(),
                userId, SharedPrefsManager.getInstance(), MainApplication.getInstance().getDbWrapper().getDaoSession().getDatabase());
        schedulerProvider = new DefaultScheduler();
    }


    /**
     * Case by case: null returns success; "Duplicate AchievedBadgeDao" deletes duplicates and
     * fetches again, succeeding only if that yields null; "Duplicate BadgeDao" or any other
     * RuntimeException with a message is only logged; a RuntimeException with a null message, or
     * any other Throwable, is rethrown into the catch. Every path except success returns failure.
     */
    public ListenableWorker.Result getAchievedBadgeData() {
        if (MainApplication.isUserLoggedIn()) {
            try {
                Throwable throwable = hitAndSyncAchievements();
                if (throwable == null) {
                    Timber.v("Achievements fetched successfully");
                    sendAchieveBadgeSuccessEventBus();
                    return ListenableWorker.Result.success();
                }
                else if ((throwable instanceof RuntimeException) && (throwable.getMessage() != null) ){
                    if(throwable.getMessage().equals("Duplicate AchievedBadgeDao")){
                        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), "Duplicate AchievedBadgeDao", ClevertapEvent.APP_DEBUG);
                        achievementRepo.findAndDeleteDuplicateAchievedBadges();
                        // Only one extra attempt is made; a second error, even the same duplicate
                        // one, falls through to the failure path below.
                        throwable = hitAndSyncAchievements();
                        if (throwable == null) {
                            Timber.v("Achievements fetched successfully");
                            sendAchieveBadgeSuccessEventBus();
                            return ListenableWorker.Result.success();
                        }
                    }
                    else if(throwable.getMessage().equals("Duplicate BadgeDao")){
                        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), "Duplicate BadgeDao", ClevertapEvent.APP_DEBUG);
                        Timber.e(throwable,"Duplicate BadgeDao need to handle");
                    }
                }
                else
                    throw throwable;
                // Reached after a failed second attempt, a duplicate BadgeDao error, or any other
                // RuntimeException that has a message.
                Timber.e(throwable, "Failed to get achievements");
                sendAchieveBadgeFailureEventBus(ListenableWorker.Result.retry());
                return ListenableWorker.Result.failure();
            } catch (Throwable t) {
                // NetworkException is tested first, so it is logged as an error even if it extends
                // one of the later types.
                if (t instanceof NetworkException) {
                    Timber.e(t, "Failed to get achievements");
                } else if (t instanceof RuntimeException) {
                    Timber.e(t, "Failed to get achievements");
                } else if (t instanceof IOException) {
                    Timber.w(t, "Network connectivity error");
                } else {
                    Timber.wtf(t, "Failed to get achievements");
                }
                sendAchieveBadgeFailureEventBus(ListenableWorker.Result.retry());
                return ListenableWorker.Result.failure();
            }
        }
        else {
            // User not logged In anymore. Service can be stopped now
            return ListenableWorker.Result.failure();
        }
    }

    /**
     * Blocks on the repository fetch scheduled on the io scheduler; the repository returns its
     * error as the value, so null means success.
     */
    private Throwable hitAndSyncAchievements(){
        return achievementRepo.fetchAchievement()
                .subscribeOn(schedulerProvider.io())
                .blockingGet();
    }

    private static void sendAchieveBadgeSuccessEventBus() {
        //Send Event with latest featured cause set
        EventBus.getDefault().post(new UpdateEvent.OnSetCauseData(CauseDataStore.getInstance().getCausesToShow()));

        // Listeners waiting for OnGetAchievement receive success through the same event used for
        // failures.
        sendAchieveBadgeFailureEventBus(ListenableWorker.Result.success());
    }

    private static void sendAchieveBadgeFailureEventBus(ListenableWorker.Result result) {
        EventBus.getDefault().post(new UpdateEvent.OnGetAchievement(result));
    }

}
