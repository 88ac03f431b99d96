package com.brirovio.share.core.sync.worker_classes.streak;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class StreakUploadService extends Worker {

    public StreakUploadService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    // Gives up once the work has been attempted more than three times.
    @Override
    public Result doWork() {
        // The attempt count starts at 0, so attempts 0 to 3 run the upload and the fifth attempt
        // fails without calling it.
        if(getRunAttemptCount() > 3){
            return Result.failure();
        }
        return new StreakUpload().uploadStreakData();
    }
}
