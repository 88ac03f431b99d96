/*
 * Sends the logged-in user's profile to the server as a JSON body and maps the outcome to a
 * WorkManager result. uploadUserData checks login and stored details. hitAndSyncUserDetails then
 * builds the body with getJsonRequest and waits on the user repo's Single. Every path ends in
 * success or failure; none asks for retry. Only exceptions reaching uploadUserData's own catch go
 * to ErrorHandler, whose listener sends a profile update failure event with the HTTP status and
 * server message.
 */
package com.brirovio.share.core.sync.worker_classes.user;

import androidx.work.ListenableWorker.Result;

import com.brirovio.network.ErrorData;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.schema.UserDetailSchemaItem;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.DecimalFormatter;
import com.brirovio.share.utils.Utils;

import java.util.Calendar;

import io.reactivex.Single;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UserUpload {

    public UserUpload() {
    }

    public Result uploadUserData() {
        if (!MainApplication.isUserLoggedIn()) {
            return Result.failure();
        }
        int userID = MainApplication.getInstance().getUserID();
        Timber.d("uploadUserData for userId: %d", userID);
        try {
            UserDetails userDetails = MainApplication.getUserDetails();
            if (userDetails == null) {
                Timber.wtf("Can't UPLOAD, MemberDetails not present");
                return Result.failure();
            }
            // Errors from building or sending the request are caught inside hitAndSyncUserDetails
            // and returned as failure, so they do not reach the ErrorHandler below.
            return hitAndSyncUserDetails(userID, userDetails);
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
                            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_UPDATE_PROFILE_FAILURE, params.toString());

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
            return Result.failure();
        }
    }

    /**
     * Builds the sync body from UserDetails plus the id; a JSONException from any put is thrown to
     * the caller.
     */
    private RequestBody getJsonRequest(int userID, UserDetails userDetails) throws JSONException {
        DecimalFormatter formatter = new DecimalFormatter();
        JSONObject json = new JSONObject();
        json.put("first_name", userDetails.getFirstName());
        json.put("last_name", userDetails.getLastName());
        json.put("gender_user", userDetails.getGenderUser());
        json.put("phone_number", userDetails.getPhoneNumber());
        // Weight is sent as the output of formatWithOneDecimal rather than the raw value; the
        // other profile fields are copied as their getters return them.
        json.put("body_weight", formatter.formatWithOneDecimal(userDetails.getBodyWeight()));
        json.put("body_height", userDetails.getBodyHeight());
        json.put("body_height_unit", userDetails.getBodyHeightUnit());
        json.put("birthday", userDetails.getBirthday());
        json.put("email", userDetails.getEmail());
        json.put("profile_picture", userDetails.getProfilePicture());
        json.put("user_id", userID);
        json.put("goal",userDetails.getStreakGoalID());
        // reminder_time holds the reminder in epoch milliseconds when the reminder_set pref is
        // true, and -1 when that pref is false or missing.
        boolean reminderSet = SharedPrefsManager.getInstance().getBoolean("reminder_set", false);
        if(reminderSet){
            Calendar reminderTime = Utils.getReminderTime();
            json.put("reminder_time", reminderTime.getTimeInMillis());
        }else {
            json.put("reminder_time", -1);
        }
        json.put("bio",userDetails.getBio());
        json.put("fcm_token",userDetails.getFcmToken());
        json.put("freshchat_restore_id",userDetails.getFreshchatRestoreId());
        // achieved_title_1 is sent only for a positive title id; a value of 0 or less leaves the
        // key out of the body.
        if(userDetails.getTitle1() > 0) {
            json.put("achieved_title_1", userDetails.getTitle1());
        }

        Timber.d("Syncing user with data %s",json.toString());
        // The body is sent with content type application/json and a UTF-8 charset.
        return RequestBody.create(json.toString(), MediaType.parse("application/json;charset=utf-8"));
    }

    /*
     * Syncs the user's profile details to the server.
     * */
    private Result hitAndSyncUserDetails(int userID, UserDetails userDetails) {
        try {
            SchedulerProvider schedulerProvider = new DefaultScheduler();
            NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
            UserRepo userRepo = new UserRepo(networkGateway.getLoginApi());
            // The id is passed as a string built by concatenation, for example 42 becomes "42";
            // subscribeOn moves the subscription to the io scheduler while blockingGet below waits
            // on this thread.
            Single<UserDetailSchemaItem> observable = userRepo.syncUserDetails("" + userID, getJsonRequest(userID, userDetails))
                    .subscribeOn(schedulerProvider.io());
            UserDetailSchemaItem userDetailSchemaItem = observable.blockingGet();
            // Any reply without an error counts as success; the returned item is not stored here.
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}
