/*
 * Uploads the user's streak data for a WorkManager worker, blocking the worker thread until the
 * repository's Single replies. uploadStreakData checks login and stored user details first, then
 * maps each outcome to a WorkManager result. A reply gives success. A missing Single or reply
 * gives failure, plus failure events to CleverTap and Google Analytics. Any thrown exception is
 * passed to ErrorHandler and answered with retry, and StreakUploadService caps those retries by
 * failing once its run attempt count exceeds three.
 */
package com.brirovio.share.core.sync.worker_classes.streak;

import androidx.work.ListenableWorker.Result;

import com.brirovio.network.ErrorData;
import com.brirovio.network.remotes.streak.model.StreakResponseSchema;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.di.DependencyContainer;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.message.NoMessageManager;
import com.brirovio.share.user.UserDetails;

import io.reactivex.Single;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class StreakUpload {

    public StreakUpload() {
    }

    /**
     * A logged-out user or missing details give failure rather than retry, so WorkManager does not
     * reschedule the work for those cases.
     */
    public Result uploadStreakData() {
        if (!MainApplication.isUserLoggedIn()) {
            return Result.failure();
        }
        int userID = MainApplication.getInstance().getUserID();
        Timber.d("uploadUserData for userId: %d ", userID);
        try {
            UserDetails userDetails = MainApplication.getUserDetails();
            if (userDetails == null) {
                Timber.v("Can't UPLOAD, MemberDetails not present");
                return Result.failure();
            }
            Single<StreakResponseSchema> streakResponseSchemaSingle = DependencyContainer.INSTANCE
                    .getStreakUploadRepo(MainApplication.getUserDetails()).postStreakData();
            // blockingGet waits on the calling thread and rethrows an error from the Single into
            // the catch below, so a failed request leads to retry while a null Single leads to
            // failure.
            StreakResponseSchema streakResponseSchema = streakResponseSchemaSingle != null ? streakResponseSchemaSingle.blockingGet() : null;
            if (streakResponseSchema != null) {
                return Result.success();
            } else {
                CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_STREAK_SYNC_FAILED);
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_STREAK_SYNC_FAILURE, "");
                return Result.failure();
            }
        } catch (Exception e) {
            new ErrorHandler(e, new BackgroundErrorListener(new NoMessageManager()) {
                @Override
                public void onFailure(String errorMessage, ErrorData errorData, Throwable error) {
                    super.onFailure(errorMessage, errorData, error);
                    // The HTTP status and server message are added to the failure events only when
                    // ErrorData is present; otherwise only the base listener's handling runs.
                    if (errorData != null) {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("http_status_code", errorData.getHttpCode());
                            params.put("mesage_from_server", errorMessage);
                            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_STREAK_SYNC_FAILURE, params.toString());
                            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), params.toString(), ClevertapEvent.ON_STREAK_SYNC_FAILED);

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
            return Result.retry();
        }
    }
}
