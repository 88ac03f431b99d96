/*
 * WorkManager entry point for downloading achieved badges: each run creates a new
 * BadgeAchievementsSync, which reads its dependencies and user id at that moment, and returns its
 * result as is.
 */
package com.brirovio.share.core.sync.worker_classes.badges_achivement;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class BadgesAchievementsSyncService extends Worker{

    public BadgesAchievementsSyncService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        BadgeAchievementsSync badgeAchievementsSync = new BadgeAchievementsSync();
        return badgeAchievementsSync.getAchievedBadgeData();
    }
}
