/*
 * Fetches the user's achieved titles from the API and writes them to the local database, blocking
 * until the fetch completes. Once the user is logged in, every run, success or failure, sets the
 * pref_got_achieved_title flag and posts an OnGetTitle event carrying the Result on the default
 * EventBus, so subscribers learn the outcome.
 */
package com.brirovio.share.core.sync.worker_classes.title_achievements;

import androidx.work.ListenableWorker.Result;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.di.DependencyContainer;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TitleAchievementSync {


    SchedulerProvider schedulerProvider = new DefaultScheduler();


    public Result getAchievedTitleData() {
        if (!MainApplication.isUserLoggedIn()) {
            return Result.failure();
        }
        Result result;
        try {
            AchievedTitleRepository achievedTitleRepository = DependencyContainer.INSTANCE.getAchievementTitleRepository();
            // blockingGet rethrows a failed fetch, so the database sync below is skipped and the
            // catch reports failure.
            List currentLeaderboard = achievedTitleRepository.getTitlesFromApi().blockingGet();
            achievedTitleRepository.syncTitlesToDatabase(currentLeaderboard);
            result = Result.success();
            Timber.v("Success get achieved title data");

        } catch (Exception e) {
            Timber.e(e, "Unable to get achieved title data");
            result = Result.failure();
            new ErrorHandler(e, new BackgroundErrorListener() {

            });
        }
        // This is set after a failure too, so the flag records that a fetch ran, not that it
        // succeeded.
        SharedPrefsManager.getInstance().setBoolean("pref_got_achieved_title", true);
        EventBus.getDefault().post(new UpdateEvent.OnGetTitle(result));
        return result;
    }
}
