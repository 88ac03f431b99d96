/*
 * WorkManager worker that runs one LeagueboardSync pass per execution and returns its result
 * directly, so a logged-out user or a team fetch error is reported as failure.
 */
package com.brirovio.share.core.sync.worker_classes.league;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class LeagueboardSyncService extends Worker {
    public LeagueboardSyncService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        return new LeagueboardSync().syncLeagueBoardData();
    }
}
