/*
 * Tracker lifecycle: start and stop take a Context; pause and resume do not.
 */
package com.brirovio.share.tracking.google.tracker;

import android.content.Context;

public interface Tracker {
    void start(Context context);
    void pause();
    void resume();
    void stop(Context context);
}
