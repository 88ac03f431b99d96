/*
 * WorkManager worker that makes no network call; it only sets the shared-preferences flag
 * "update_causes" to true, leaving the actual refresh to whatever code reads that flag.
 */
package com.brirovio.share.core.sync.worker_classes.cause;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brirovio.share.core.SharedPrefsManager;

public class CauseSyncService extends Worker {
    public CauseSyncService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Flag that the causes data needs to be refreshed
        SharedPrefsManager.getInstance().setBoolean("update_causes", true);
        // It always reports success, so WorkManager never retries this job.
        return ListenableWorker.Result.success();
    }
}
