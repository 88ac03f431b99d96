/*
 * Declares the start/stop and pause/resume lifecycle that every step source follows, a rate query,
 * and the Listener callbacks through which results come back.
 */
package com.brirovio.share.tracking.stepcount;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;

/**
 * A source of step counts during a workout (the phone's step sensor, Google Fit, or both through
 * DuoStepCounter). Counts arrive as deltas on the Listener.
 */
public interface StepCounter {

    /** Reason given to stepCounterNotAvailable when the device has no step sensor. */
    int SENSOR_NOT_PRESENT = 1;
    /** Reason given to stepCounterNotAvailable when no Google account with Fit access is signed in. */
    int NOT_SIGNED_IN = 2;

    void start(Context context);

    void stop(Context context);

    /**
     * In the implementations here, pause and resume only gate reporting: readings continue, and
     * steps seen while paused are dropped.
     */
    void pause();

    void resume();

    /** Steps per second over the last few readings. */
    float getMovingAverageOfStepsPerSec();

    interface Listener {
        /**
         * reasonCode is SENSOR_NOT_PRESENT or NOT_SIGNED_IN from this interface.
         */
        void stepCounterNotAvailable(int reasonCode);

        void stepCounterReady(String typeOfSensor);

        void onStepCount(int deltaSteps);

        /**
         * May receive null when the failure was not an ApiException.
         */
        void onStepCounterFailure(ApiException ae);
    }
}
