/*
 * Contract for a tracked workout session: start, pause, resume or stop it, read its data while
 * stopping, or read data between two times.
 */
package com.brirovio.share.tracking.google;

import android.content.Context;

import com.brirovio.share.tracking.models.WorkoutData;

import java.util.Calendar;

public interface GoogleWorkout {

    void start(Context context);

    void stop();

    void pause();

    void resume();

    void readAndStop(WorkoutData workoutData, Context context);

    void readDataBetweenWorkout(Calendar startTime, Calendar endTime, Context context);
}
