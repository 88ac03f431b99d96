/*
 * Reads Google Fit history for the last signed-in account and reports results through the default
 * EventBus rather than through the return value. fetchFitnessData starts an asynchronous history
 * read and registers this object as the success, failure and completion listener. onSuccess posts
 * the buckets. onFailure posts a failure event, sends analytics and picks a recovery step by
 * status code. onComplete posts the completion event. With no signed-in account, fetchFitnessData
 * posts the unavailable popup, a failure event and a completion event straight away.
 */
package com.brirovio.share.tracking.google.fitnessReadStrategy;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.brirovio.share.R;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.freshchat.FreshChatEvents;
import com.brirovio.share.tracking.google.connection.GoogleConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ReadFitnessData implements IReadFitnessData, OnSuccessListener<DataReadResponse>,
        OnFailureListener, OnCompleteListener<DataReadResponse> {

    /**
     * Sent as the "At" field in Google Analytics and passed to FreshChat, so failures name this
     * class as their source.
     */
    private final String TAG = "ReadFitnessData";
    /**
     * Context from the constructor, used only for the toast string in onFailure; fetchFitnessData
     * uses its own context argument instead.
     */
    private final Context context;
    private final EventBus eventBus;
    /**
     * Gets autoLogin calls for the failure codes that are handled by signing in again.
     */
    private final GoogleConnector googleConnection;

    public ReadFitnessData(Context context, GoogleConnector googleConnection) {
        this.context = context;
        this.googleConnection = googleConnection;
        eventBus = EventBus.getDefault();
    }

    /**
     * Always returns an empty list, so callers must listen for UpdateEvent.FitnessDataSuccess on
     * the default EventBus to get the buckets. Each call attaches this object as a listener to a
     * new task.
     */
    @Override
    public List<Bucket> fetchFitnessData(DataReadRequest dataReadRequest, Context context) {
        GoogleSignInAccount googleSignIn = GoogleSignIn.getLastSignedInAccount(context);
        if (googleSignIn != null) {
            Timber.v("Google account available. Connecting to History Client");
            Task<DataReadResponse> fitnessData = Fitness.getHistoryClient(context, googleSignIn)
                    .readData(dataReadRequest);
            // A task already cancelled here is reported at once with failure and completion
            // events, and the listeners are still attached below.
            if (fitnessData.isCanceled()) {
                eventBus.post(new UpdateEvent.OnHistoryApiFailure("Task is canceled"));
                eventBus.post(new UpdateEvent.HistoryApiCallComplete());
            }
            fitnessData.addOnSuccessListener(this);
            fitnessData.addOnFailureListener(this);
            fitnessData.addOnCompleteListener(this);
        } else {
            Timber.w("Google Account not yet Signed in.");
            eventBus.post(new UpdateEvent.ShowPassiveUnavailablePopup());
            eventBus.post(new UpdateEvent.OnHistoryApiFailure("Unable to get lastSignedInAccount"));
            // History Api Data fetch was initiated, but not successful
            eventBus.post(new UpdateEvent.HistoryApiCallComplete());
        }
        // The buckets are not known yet at this point, because the read finishes later on the
        // task's listeners.
        return new ArrayList<>();
    }

    /**
     * Runs after the task finishes, whether it succeeded or failed, so HistoryApiCallComplete
     * marks the end of each started read, including one whose bucket list was null.
     */
    @Override
    public void onComplete(Task<DataReadResponse> task) {
        Timber.v("History client request complete");
        eventBus.post(new UpdateEvent.HistoryApiCallComplete());
    }

    @Override
    public void onFailure(Exception exception) {
        Timber.e(exception, "Failed to fetch data from history client");
        // Failures that are not an ApiException carry no status code; only the failure event is posted.
        if (!(exception instanceof ApiException)) {
            eventBus.post(new UpdateEvent.OnHistoryApiFailure("Exception: " + exception.getMessage()));
            return;
        }
        // The instanceof check above makes this cast hold, and only ApiException failures reach
        // analytics and the status-code switch.
        ApiException apiException = (ApiException) exception;

        eventBus.post(new UpdateEvent.OnHistoryApiFailure("Exception Status Code: " + apiException.getStatusCode()));
        logGAEvent(apiException.getStatusCode(), apiException.getMessage(), Events.GOOGLE_CONNECTION_FAILURE);
        HashMap<String, Object> props = new HashMap<>();
        // The message is added only when present, so CleverTap may get an empty property map.
        if (apiException.getMessage() != null) {
            props.put("message", apiException.getMessage());
        }
        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), props, ClevertapEvent.GOOGLE_CONNECTION_FAILURE);

        FreshChatEvents.INSTANCE.logGoogleConnectionFailure(TAG);

        // Status codes reported by Play services / the Fitness API
        switch (apiException.getStatusCode()) {
            case 4:
                Timber.w(exception, "User signIn expired");
                // Codes 4 and 5008 and any unlisted code recover the same way, through autoLogin;
                // codes 10 and 5000 only post the unavailable popup.
                googleConnection.autoLogin();
                break;
            case 10:
                Timber.w(exception, "API 29, Activity Recognition Permission Required.");
                eventBus.post(new UpdateEvent.ShowPassiveUnavailablePopup());
                break;
            case 5000:
                Timber.w(exception, "OAuth permission required.");
                eventBus.post(new UpdateEvent.ShowPassiveUnavailablePopup());
                break;
            case 5008:
                Timber.w(exception, "Transient error encountered. Retrying history client connection");
                googleConnection.autoLogin();
                break;
            case 5011:
                Timber.w(exception, "Network issue detected.");
                // Uses the constructor's context, not the one passed to fetchFitnessData.
                MainApplication.showToast(context.getString(R.string.gfit_api_exception));
                break;
            default:
                googleConnection.autoLogin();
                break;
        }
    }

    @Override
    public void onSuccess(DataReadResponse dataReadResponse) {
        Timber.v("FitnessApi Request Success");
        List<Bucket> buckets = dataReadResponse.getBuckets();
        // A null bucket list posts no data event; only the completion event from onComplete
        // follows.
        if (buckets != null) {
            eventBus.post(new UpdateEvent.FitnessDataSuccess(buckets));
        }
    }

    /**
     * Sends eventName with a JSON body holding At, Status and Message. If building the JSON
     * throws, the raw exception message is sent instead, so the event is still recorded.
     */
    private void logGAEvent(int code, String exceptionMsg, Events eventName){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("At", TAG);
            jsonObject.put("Status", code);
            jsonObject.put("Message", exceptionMsg);
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(eventName, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(eventName, exceptionMsg);
        }
    }
}
