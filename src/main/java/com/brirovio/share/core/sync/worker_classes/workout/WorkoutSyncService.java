/*
 * WorkManager worker that fetches workouts through a new WorkoutSync on each run, returning its
 * success or failure directly, without rebuilding the track record.
 */
package com.brirovio.share.core.sync.worker_classes.workout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WorkoutSyncService extends Worker {

    public WorkoutSyncService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        WorkoutSync workoutSync = new WorkoutSync();
        return workoutSync.fetchNewWorkouts();
    }
}
