/*
 * Fetches the logged-in user's workouts from the server on a WorkManager thread, blocking until
 * the repository's stream ends and turning the outcome into a worker Result. Both public methods
 * use the one repository built when the object is created. The full refresh then rebuilds the
 * track record from the database and posts an update event. Errors on either path go to
 * ErrorHandler and yield failure, not retry.
 */
package com.brirovio.share.core.sync.worker_classes.workout;

import androidx.work.ListenableWorker;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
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
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class WorkoutSync {

    /**
     * These fields read the application singleton when each WorkoutSync is created, so userId and
     * the cache are fixed to the user logged in at that moment; each worker run makes a new
     * instance.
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

    public ListenableWorker.Result fetchNewWorkouts() {
        Timber.v("syncData Fetching new workouts");
        // Failure, not retry, is returned when nobody is logged in, so WorkManager treats this run
        // as finished.
        if (!MainApplication.isUserLoggedIn()) {
            Timber.w("User not logged in, cannot sync data to server");
            return ListenableWorker.Result.failure();
        }
        try {
            // Emitted workouts are discarded and only termination matters; blockingGet waits on
            // this worker thread and returns the error, or null on completion.
            Throwable throwable = workoutRepo.getWorkouts()
                    .ignoreElements()
                    .doOnComplete(() -> Timber.v("Completed fetching workouts from server"))
                    .blockingGet();
            if (throwable != null) {
                // Rethrowing sends stream errors down the same catch path as exceptions thrown
                // while subscribing.
                throw throwable;
            }
            return ListenableWorker.Result.success();
        } catch (Throwable throwable) {
            new ErrorHandler(throwable, new BackgroundErrorListener() {
            });
            return ListenableWorker.Result.failure();
        }
    }

    public ListenableWorker.Result forceRefreshEntireWorkoutHistory() {
        Timber.v("forceRefreshEntireWorkoutHistory");
        // Unlike fetchNewWorkouts, this path returns failure without logging a warning.
        if (!MainApplication.isUserLoggedIn()) {
            return ListenableWorker.Result.failure();
        }
        try {
            Throwable throwable = workoutRepo.getWorkouts()
                    .ignoreElements()
                    .doOnComplete(() -> Timber.v("Completed fetching workouts from server"))
                    .blockingGet();
            if (throwable != null) {
                throw throwable;
            }
            /**
             *  now that we have fetched all the workouts from network, we can update the track record
             *  from these workouts
             */
            Utils.updateTrackRecordFromDb();
            // The event is posted only after the track record has been rebuilt, so it is not sent
            // when the fetch or the update throws.
            EventBus.getDefault().post(new UpdateEvent.RunDataUpdated());
            return ListenableWorker.Result.success();
        } catch (Throwable throwable) {
            new ErrorHandler(throwable, new BackgroundErrorListener() {
            });
            return ListenableWorker.Result.failure();
        }
    }
}
