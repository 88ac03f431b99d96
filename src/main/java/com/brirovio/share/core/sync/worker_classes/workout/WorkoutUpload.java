/*
 * Uploads workouts still pending in the local cache, blocking the WorkManager thread until the
 * repository finishes and turning the outcome into a worker Result. Each attempt sends an
 * analytics event; on failure the error is classified, logged at a matching level, passed to
 * ErrorHandler and reported as JSON in a failure event.
 */
package com.brirovio.share.core.sync.worker_classes.workout;

import androidx.work.ListenableWorker;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.sync.worker_classes.title_achievements.AchievedTitleRepository;
import com.brirovio.share.db.DbWrapper;
import com.brirovio.share.db.WorkoutCache;
import com.brirovio.share.di.DependencyContainer;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.repository.AchievementRepository;
import com.brirovio.share.repository.WorkoutPageRunner;
import com.brirovio.share.repository.WorkoutRepository;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class WorkoutUpload {

    /**
     * Read from the application singleton when the object is created, so the cache is bound to the
     * userId current then; WorkoutUploadService makes a new instance for every run.
     */
    final NetworkGateway gateway = MainApplication.getInstance().getNetworkGateway();
    final DbWrapper dbWrapper = MainApplication.getInstance().getDbWrapper();
    final int userId = MainApplication.getInstance().getUserID();
    private final AchievementRepository achievementRepository = DependencyContainer
            .INSTANCE.getAchievementRepository(userId);
    private final AchievedTitleRepository achievedTitleRepository = DependencyContainer
            .INSTANCE.getAchievementTitleRepository();
    final WorkoutRepository workoutRepo = new WorkoutRepository(
            gateway.getRunsApis(),
            new WorkoutCache(dbWrapper.getWorkoutDao(),
                    SharedPrefsManager.getInstance(),
                    userId
            ),
            new WorkoutPageRunner(new DefaultScheduler(), gateway.getRunsApis()),
            GoogleAnalyticsEvent.getInstance(),
            achievementRepository,
            achievedTitleRepository,
            DependencyContainer.INSTANCE.getCappingRepository(),
            SharedPrefsManager.getInstance()
    );

    public ListenableWorker.Result uploadPendingWorkoutsData() {
        if (!MainApplication.isUserLoggedIn()) {
            Timber.v("uploadPendingWorkoutData: User not logged in, did not sync data to server.");
            return ListenableWorker.Result.failure();
        }
        try {
            // Sent before the sync, so every attempt with a logged-in user is counted, whether it
            // succeeds or fails.
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_UPLOADING_PENDING_WORKOUTS_DATA, "");
            // blockingGet returns the sync's error, or null once it completes; a non-null error is
            // rethrown so it reaches the same classification as thrown exceptions.
            Throwable throwable = workoutRepo.syncPendingWorkouts()
                    .blockingGet();
            if (null != throwable) {
                throw throwable;
            }
            return ListenableWorker.Result.success();
        } catch (Throwable throwable) {
            JSONObject jsonObject = new JSONObject();
            // Only the outer type is tested, so an IOException wrapped in a RuntimeException is
            // reported as RuntimeException; a bare IOException yields {"exception":"IOException"}
            // and anything else "unknown".
            if (throwable instanceof RuntimeException) {
                try {
                    jsonObject.put("exception","RuntimeException");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Timber.e(throwable, "Failed to sync workouts");
            } else if (throwable instanceof IOException) {
                Timber.w(throwable, "Failed to sync workout due to network issue.");
                try {
                    jsonObject.put("exception","IOException");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Timber.wtf(throwable, "Failed to sync workouts.");
                try {
                    jsonObject.put("exception","unknown");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // ErrorHandler runs before the failure event and result; the listener subclass
            // overrides nothing.
            new ErrorHandler(throwable, new BackgroundErrorListener() {
            });
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_WORKOUT_SYNC_FAILURE,
                    jsonObject.toString());
            return ListenableWorker.Result.failure();
        }
    }
}
