/*
 * WorkManager worker that delegates to a fresh CharityOverviewSync and returns its result
 * unchanged, so a failed fetch is recorded as failure and not retried.
 */
package com.brirovio.share.core.sync.worker_classes.charity_overview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class CharityOverviewSyncService extends Worker {
    public CharityOverviewSyncService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        return new CharityOverviewSync().getCharityOverviewData();
    }
}
