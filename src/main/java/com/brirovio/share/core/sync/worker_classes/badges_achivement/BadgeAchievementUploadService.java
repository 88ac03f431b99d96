/*
 * WorkManager entry point for achievement upload: each run builds a fresh BadgeAchievementUpload,
 * so dependencies and user id are read anew, and returns its result unchanged.
 */
package com.brirovio.share.core.sync.worker_classes.badges_achivement;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class BadgeAchievementUploadService extends Worker{
    public BadgeAchievementUploadService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        BadgeAchievementUpload upload = new BadgeAchievementUpload();
        return upload.uploadBadgeAchievement();
    }
}
