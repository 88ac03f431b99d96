/*
 * Wraps one FirebaseAnalytics instance in a lazily created singleton. Each call becomes one
 * logEvent, named by the Events constant's name or by a given string, with a bundle that always
 * carries a category.
 */
package com.brirovio.share.analytics.google;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brirovio.share.core.application.MainApplication;

import java.util.Map;

/**
 * Logs user actions to Firebase Analytics: the event's name, its category and what goes with it.
 */
public class GoogleAnalyticsEvent {

    private static GoogleAnalyticsEvent instance;

    private final FirebaseAnalytics firebaseAnalytics;

    private GoogleAnalyticsEvent(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Synchronized so two threads cannot both build the instance; the first call needs
     * MainApplication's context to be available.
     */
    public static synchronized GoogleAnalyticsEvent getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsEvent(FirebaseAnalytics.getInstance(MainApplication.getContext()));
        }
        return instance;
    }

    public void sendUserActionEvent(Events event, String data) {
        Bundle params = new Bundle();
        params.putString("category", event.getCategory());
        params.putString("data", data);
        firebaseAnalytics.logEvent(event.name(), params);
    }

    public void sendUserActionEvent(Events event, Map<String, ?> data) {
        Bundle params = new Bundle();
        params.putString("category", event.getCategory());
        // Every value is logged as a string: String.valueOf turns 42 into "42" and a null value
        // into "null".
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            params.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        firebaseAnalytics.logEvent(event.name(), params);
    }

    /**
     * Delegates with empty data, so the bundle still has a data key.
     */
    public void sendUserActionEvent(Events event) {
        sendUserActionEvent(event, "");
    }

    public void sendUserActionEvent(String eventName, String category, String data) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("data", data);
        firebaseAnalytics.logEvent(eventName, params);
    }
}
