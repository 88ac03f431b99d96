/*
 * WorkManager worker that records an analytics event and then uploads pending workouts through a
 * new WorkoutUpload, returning its result.
 */
package com.brirovio.share.core.sync.worker_classes.workout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;

public class WorkoutUploadService extends Worker {
    public WorkoutUploadService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Sent before the login check inside WorkoutUpload, so it is recorded even for runs that
        // fail because no user is logged in.
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WORKOUT_UPLOAD_DO_WORK, "");
        WorkoutUpload workoutUpload = new WorkoutUpload();
        return workoutUpload.uploadPendingWorkoutsData();
    }
}
