/*
 * WorkManager worker that runs TitleAchievementSync on its background thread and returns that
 * result unchanged, with no cap on run attempts.
 */
package com.brirovio.share.core.sync.worker_classes.title_achievements;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class TitleAchievementSyncService extends Worker {
    public TitleAchievementSyncService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        return new TitleAchievementSync().getAchievedTitleData();
    }
}
