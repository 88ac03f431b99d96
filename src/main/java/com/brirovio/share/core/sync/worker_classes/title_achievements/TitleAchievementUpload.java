/*
 * Posts the user's achieved titles to the server through the achievement title repository,
 * blocking the worker thread until the reply arrives. A logged-out user gets failure at once. An
 * exception goes to ErrorHandler, and when ErrorData exists its listener sends a title sync
 * failure event with the HTTP status and server message to Google Analytics. The work then fails
 * without retry.
 */
package com.brirovio.share.core.sync.worker_classes.title_achievements;

import androidx.work.ListenableWorker.Result;

import com.google.gson.JsonElement;
import com.brirovio.network.ErrorData;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.di.DependencyContainer;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;

import io.reactivex.Single;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TitleAchievementUpload {

    public Result uploadAchievementTitle() {
        if (!MainApplication.isUserLoggedIn()) {
            return Result.failure();
        }
        int userID = MainApplication.getInstance().getUserID();
        Timber.d("uploadAchievementTitle for userId: %d", userID);
        try {
            AchievedTitleRepository achievedTitleRepository = DependencyContainer.INSTANCE.getAchievementTitleRepository();
            // When the repository returns a null Single, nothing is posted and the method still
            // falls through to success.
            Single<JsonElement> achievementTitleResponseSchemaSingle = achievedTitleRepository.postAchievedTitles();
            JsonElement achievementTitleResponseSchema;
            if (achievementTitleResponseSchemaSingle != null) {
                // blockingGet rethrows an error reply into the catch; the content of a good reply
                // does not affect the result.
                achievementTitleResponseSchema = achievementTitleResponseSchemaSingle.blockingGet();

            }
        } catch(Exception e) {
            new ErrorHandler(e, new BackgroundErrorListener() {
                @Override
                public void onFailure(String errorMessage, ErrorData errorData, Throwable error) {
                    super.onFailure(errorMessage,errorData,error);
                    if (errorData != null) {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("http_status_code", errorData.getHttpCode());
                            params.put("mesage_from_server", errorMessage);
                            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_TITLE_SYNC_FAILURE, params.toString());

                        } catch (JSONException e) {
                            Timber.w(e);
                        }
                    }
                }
            });
            // Failure rather than retry, so WorkManager does not reschedule this upload after an
            // error.
            return Result.failure();
        }
        return Result.success();
    }
}
