// Stand-in for the Amplitude SDK (no registry here serves it): calls are accepted and nothing is sent.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

public class AmplitudeClient {

    AmplitudeClient() {
    }

    public AmplitudeClient trackSessionEvents(boolean track) {
        return this;
    }

    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public void setUserId(String userId) {
    }

    public void setUserProperties(JSONObject properties) {
    }

    public void logEvent(String eventType) {
    }

    public void logEvent(String eventType, JSONObject properties) {
    }
}
