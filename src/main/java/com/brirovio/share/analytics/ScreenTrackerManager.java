/*
 * Wraps an injected FirebaseAnalytics instance to report which screen an activity shows.
 */
package com.brirovio.share.analytics;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ScreenTrackerManager {

    private FirebaseAnalytics mFirebaseAnalytics;

    public ScreenTrackerManager(FirebaseAnalytics mFirebaseAnalytics){
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }

    public void trackScreen(Activity activity , String screenName) {
        // Passing null as the class override makes Firebase use the activity's class name.
        mFirebaseAnalytics.setCurrentScreen(activity,screenName,null );
    }
}
