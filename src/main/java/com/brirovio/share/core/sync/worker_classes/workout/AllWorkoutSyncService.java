/*
 * WorkManager worker that refetches the user's workouts and then rebuilds the track record,
 * through a new WorkoutSync each run, returning its result unchanged.
 */
package com.brirovio.share.core.sync.worker_classes.workout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class AllWorkoutSyncService extends Worker {
    public AllWorkoutSyncService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        WorkoutSync workoutSync = new WorkoutSync();
        return workoutSync.forceRefreshEntireWorkoutHistory();
    }
}
