/*
 * WorkManager worker that runs one CommentsUpload pass and passes its result through, so a single
 * failed comment or a logged-out user makes WorkManager record the work as failed.
 */
package com.brirovio.share.core.sync.worker_classes.posts;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class CommentsUploadService extends Worker {
    public CommentsUploadService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        return new CommentsUpload().syncCommentsOfAllPosts();
    }
}
