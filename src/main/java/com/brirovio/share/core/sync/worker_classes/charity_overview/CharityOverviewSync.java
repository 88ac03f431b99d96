/*
 * Fetches the charity overview from the profile API, blocking until the response arrives, then
 * stores it as a JSON string in shared preferences and posts an event so listeners can reload it.
 * Any exception along the way is logged and passed to the error handler, and the outcome maps to a
 * WorkManager success or failure.
 */
package com.brirovio.share.core.sync.worker_classes.charity_overview;

import androidx.work.ListenableWorker;

import com.google.gson.JsonElement;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class CharityOverviewSync {

    public ListenableWorker.Result getCharityOverviewData() {
        try {
            NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
            SchedulerProvider scheduleProvider = new DefaultScheduler();
            // blockingGet holds the calling thread until the request finishes or errors, so this
            // method is meant to run inside a background worker's doWork.
            JsonElement jsonElement = networkGateway.getProfileApis().getCharityOverview()
                    .subscribeOn(scheduleProvider.io())
                    .blockingGet();

            JSONObject result = new JSONObject(jsonElement.toString());
            Timber.d("getCharityOverviewData response : %s", result.toString());

            SharedPrefsManager.getInstance().setString("charity_overview", result.toString());
            // The load flag is cleared only after the data is saved and before the event fires, so
            // subscribers read the stored value.
            SharedPrefsManager.getInstance().setBoolean("pref_charity_overview_data_load", false);

            EventBus.getDefault().post(new UpdateEvent.OnCharityLoad());
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            Timber.e(e, "Unable to get charity overview data");
            new ErrorHandler(e, new BackgroundErrorListener() {
            });
            return ListenableWorker.Result.failure();
        }
    }
}
