/*
 * Uploads achievements not yet sent to the server and turns the outcome into a WorkManager result.
 * The constructor takes the network gateway, database wrapper and user id from the application
 * singleton and builds an AchievementRepository from them. uploadBadgeAchievement then blocks on
 * the repository upload on the io scheduler. Errors are logged by type and sent as an analytics
 * event.
 */
package com.brirovio.share.core.sync.worker_classes.badges_achivement;

import androidx.work.ListenableWorker;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.db.DbWrapper;
import com.brirovio.share.repository.AchievementRepository;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BadgeAchievementUpload {

    final NetworkGateway gateway;

    final DbWrapper dbWrapper;

    final int userId;

    final AchievementRepository achievementRepo;

    SchedulerProvider schedulerProvider;

    public BadgeAchievementUpload() {
        gateway = MainApplication.getInstance().getNetworkGateway();
        dbWrapper = MainApplication.getInstance().getDbWrapper();
        // The user id is read once here, so a later change of user does not affect this instance.
        userId = MainApplication.getInstance().getUserID();
        achievementRepo = new AchievementRepository(dbWrapper.getAchievedBadgeDao(), dbWrapper.getBadgeDao(), gateway.getAchievementApis(),
                userId, SharedPrefsManager.getInstance(), MainApplication.getInstance().getDbWrapper().getDaoSession().getDatabase());

        schedulerProvider = new DefaultScheduler();
    }

    /**
     * Blocks the caller until the upload ends; synchronized, so calls on one instance run one
     * after another. Returns failure, never retry, on any error or when no user is logged in.
     */
    public synchronized ListenableWorker.Result uploadBadgeAchievement() {
        if (MainApplication.isUserLoggedIn()) {
            try {
                // The upload returns its error as a value, so null means it succeeded.
                Throwable throwable = achievementRepo.postAllUnSyncedAchievements()
                        .subscribeOn(schedulerProvider.io())
                        .blockingGet();
                //Throw if apiCall failed
                if (throwable != null) {
                    throw throwable;
                }
                Timber.v("Achievements uploaded successfully");
                return ListenableWorker.Result.success();
            } catch (Throwable t) {
                if (t instanceof RuntimeException) {
                    Timber.e(t, "Failed to upload achievements");
                } else if (t instanceof IOException) {
                    Timber.w(t, "Network connectivity error");
                } else {
                    Timber.wtf(t, "Failed to upload achievements");
                }
                JSONObject jsonObject = new JSONObject();
                // If the message is null, org.json's put removes the key, so the payload is an
                // empty object.
                try {
                    jsonObject.put("mesage_from_server", t.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_ACHIEVEMENT_SYNC_FAILURE, jsonObject.toString());
                return ListenableWorker.Result.failure();
            }
        } else {
            // User not logged In anymore. Service can be stopped now
            return ListenableWorker.Result.failure();
        }

    }
}
