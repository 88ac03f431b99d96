/*
 * WorkManager worker that runs UserUpload on its background thread and returns its result
 * unchanged, with no cap on run attempts.
 */
package com.brirovio.share.core.sync.worker_classes.user;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class UserUploadService extends Worker {

    public UserUploadService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        return new UserUpload().uploadUserData();
    }
}
