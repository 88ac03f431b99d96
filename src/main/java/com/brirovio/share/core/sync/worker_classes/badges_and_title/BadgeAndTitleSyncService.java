/*
 * WorkManager entry point for the badge and title catalogue: each run creates a new
 * BadgeAndTitleSync and returns its result, so a logged-out user or any fetch or parse error ends
 * as failure.
 */
package com.brirovio.share.core.sync.worker_classes.badges_and_title;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class BadgeAndTitleSyncService extends Worker{

    public BadgeAndTitleSyncService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        BadgeAndTitleSync badgeAndTitleSync = new BadgeAndTitleSync();
        return badgeAndTitleSync.syncBadgeData();
    }
}
