/*
 * Parses a Gson-serialized FraudData string, rebuilds it as a JSON request body using the server's
 * field names, and posts it to the profile API, blocking until the reply arrives. Nothing is
 * returned: logged-out users and empty input are skipped silently, and any failure is logged and
 * handed to the error handler instead of being thrown.
 */
package com.brirovio.share.core.sync.worker_classes.fraud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.tracking.workout.data.model.FraudData;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import timber.log.Timber;

public class FraudUpload {
    public void pushFraudData(String fraudDataParcelable) {
        if (!MainApplication.isUserLoggedIn()) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing input key ends here.
        if (TextUtils.isEmpty(fraudDataParcelable)) {
            Timber.v("Can't push FraudDtaString in TaskParams is empty");
            return;
        }
        Timber.d("Will pushFraudData: %s", fraudDataParcelable);

        try {
            FraudData fraudData = new Gson().fromJson(fraudDataParcelable, FraudData.class);
            JSONObject params = new JSONObject();
            params.put("user_id", fraudData.getUserId());
            params.put("client_run_id", fraudData.getClientRunId());
            params.put("cause_id", fraudData.getCauseId());
            params.put("usain_bolt_count", fraudData.getUsainBoltCount());
            // team_id is sent only when it is positive; for zero or a negative value the key is
            // left out of the body.
            if (fraudData.getTeamId() > 0)
                params.put("team_id", fraudData.getTeamId());
            params.put("timestamp", fraudData.getTimeStamp());
            params.put("mock_location_used", fraudData.isMockLocationUsed());

            NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
            SchedulerProvider scheduleProvider = new DefaultScheduler();
            RequestBody body = RequestBody.create(params.toString(),
                    MediaType.parse("application/json;charset=utf-8"));
            // The response body is only logged.
            JsonElement jsonElement = networkGateway.getProfileApis().sendFraudData(body)
                    .subscribeOn(scheduleProvider.io())
                    .blockingGet();

            Timber.v("Fraud Data sent %s", jsonElement.toString());
        } catch (Exception e) {
            Timber.w(e, "Unable to send GAEvents");
            new ErrorHandler(e, new BackgroundErrorListener() {
            });
        }

    }
}
