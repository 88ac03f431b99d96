/*
 * Subscribes the last signed-in Google account's Fit recording client to one data type and logs
 * the outcome. If the subscribe task has already succeeded, it logs at once. Otherwise success is
 * logged when the task finishes, and a failure is logged and reported to Google Analytics and
 * FreshChat.
 */
package com.brirovio.share.tracking.google.fitnessRecordingSubscription;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.freshchat.FreshChatEvents;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PassiveRecordingSubscriber implements IRecordingSubscription {

     private final String  TAG = "PassiveRecordingSubscriber";

    @Override
    public void createRecordingSubscription(Context context, DataType dataType) {
        final GoogleSignInAccount googleSignIn = GoogleSignIn.getLastSignedInAccount(context);
        // With no signed-in account, nothing is subscribed, logged or reported.
        if (googleSignIn != null) {
            Task<Void> subscribeTask = Fitness.getRecordingClient(context, googleSignIn).subscribe(dataType);
            // isSuccessful is also false for a task that has not finished yet, so the listeners
            // below cover both pending and failed tasks.
            if (subscribeTask.isSuccessful()) {
                Timber.v("Subscription created.");
            } else {
                subscribeTask.addOnSuccessListener(aVoid -> Timber.v("Subscription created."));
                subscribeTask.addOnFailureListener(exception -> {
                    Timber.e(exception, "Failure creating recording Subscription");
                    logEvent(exception.toString());
                });
            }
        }
    }

    /**
     * Reports to FreshChat on both paths. Google Analytics gets a JSON body with At and exception,
     * or the raw message if the JSON cannot be built.
     */
    private void logEvent(String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("At", TAG);
            jsonObject.put("exception", errorMsg);
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_GOOGLE_FIT_SUBSCRIPTION_FAILURE, jsonObject.toString());
            FreshChatEvents.INSTANCE.logGFitSubscriptionFailure(errorMsg, TAG);
        } catch (JSONException e) {
            e.printStackTrace();
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_GOOGLE_FIT_SUBSCRIPTION_FAILURE, errorMsg);
            FreshChatEvents.INSTANCE.logGFitSubscriptionFailure(errorMsg, TAG);
        }
    }
}
