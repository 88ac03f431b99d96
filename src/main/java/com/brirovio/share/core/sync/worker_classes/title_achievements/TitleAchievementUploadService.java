/*
 * WorkManager worker that runs TitleAchievementUpload on its background thread and hands its
 * success or failure back to WorkManager unchanged.
 */
package com.brirovio.share.core.sync.worker_classes.title_achievements;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class TitleAchievementUploadService extends Worker {
    public TitleAchievementUploadService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        return new TitleAchievementUpload().uploadAchievementTitle();
    }
}
