/*
 * Runs the login flow for a screen. It swaps Google sign-in details for an access token, sends
 * that token to the login API, and turns the result into LiveData values and analytics events. On
 * success the user details fill the Session tokens, the streak goal distance, the reminder time
 * and the app-wide user. An optional league fetch then runs before userLoginSuccess syncs the
 * streak and logs success. On error, handleLoginError picks a new-device, new-mobile-user,
 * empty-token or plain failure path, and most paths end in loginFailed. Every Rx call subscribes
 * on the io scheduler and delivers on the ui scheduler.
 */
package com.brirovio.share.login.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.amplitude.api.AmplitudeClient;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brirovio.network.ErrorData;
import com.brirovio.network.NetworkException;
import com.brirovio.network.NetworkExceptionKt;
import com.brirovio.network.remotes.login.GoogleLoginDetailsEntity;
import com.brirovio.network.responsehandler.IErrorListener;
import com.brirovio.network.retrofit.Session;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.login.GoogleOauthResponse;
import com.brirovio.share.login.repository.LoginRepository;
import com.brirovio.share.profile.streak.model.Goal;
import com.brirovio.share.profile.streak.model.Streak;
import com.brirovio.share.repository.LeagueRepository;
import com.brirovio.share.supermodel.LeagueLite;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.JsonHelper;
import com.brirovio.share.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The four LiveData fields are the only output to the UI. Other state is written to the
 * repository, the Session, SharedPrefsManager and MainApplication.
 */
public class LoginViewModel extends ViewModel {

    public static final String TAG = "LoginViewModel";

    /**
     * Stores the login type, the auth token and the got-token flag, and serves the Google token,
     * login and streak requests.
     */
    private final LoginRepository mLoginRepository;

    @NonNull
    private final EventBus eventBus;

    private final GoogleAnalyticsEvent mGoogleAnalyticsEvent;

    /**
     * Holds the reminder as "H:M", or "" when there is none. It is written with setValue, so
     * writers must run on the main thread.
     */
    private final MutableLiveData<String> reminderTimeLiveData;

    /**
     * Set to true only when an error with errorCode 11001 arrives with an empty body.
     */
    private final MutableLiveData<Boolean> loginNewUserMobileLiveData;

    /**
     * Set to true only for a 409 whose body has hasOtherDevice set to true.
     */
    private final MutableLiveData<Boolean> loginNewDeviceLiveData;

    /**
     * Carries the failure code, which is an HTTP code, a NetworkException code or -1.
     */
    private final MutableLiveData<Integer> loginFailureLiveData;

    @NonNull
    private final LeagueRepository leagueRepository;

    @NonNull
    private final SchedulerProvider schedulerProvider;

    @NonNull
    private final AmplitudeClient mAmplitudeClient;

    /**
     * Receives the access and refresh tokens from a successful login response.
     */
    @NonNull
    private Session session;

    /**
     * Package-private, so code outside this package gets instances through LoginViewModelFactory.
     */
    LoginViewModel(@NonNull LoginRepository loginRepository, @NonNull EventBus eventBus
            , @NonNull GoogleAnalyticsEvent googleAnalyticsEvent,
            @NonNull AmplitudeClient amplitudeingAnalyticsEvent,
            @NonNull LeagueRepository leagueRepository,
            @NonNull SchedulerProvider schedulerProvider, @NonNull Session session) {
        mLoginRepository = loginRepository;
        this.eventBus = eventBus;
        mGoogleAnalyticsEvent = googleAnalyticsEvent;
        reminderTimeLiveData = new MutableLiveData<>();
        loginNewUserMobileLiveData = new MutableLiveData<>();
        loginNewDeviceLiveData = new MutableLiveData<>();
        loginFailureLiveData = new MutableLiveData<>();
        this.leagueRepository = leagueRepository;
        this.schedulerProvider = schedulerProvider;
        this.mAmplitudeClient = amplitudeingAnalyticsEvent;
        this.session = session;
    }

    /**
     * First step of Google login. The access token in the OAuth response is passed on to
     * verifyUserDetails with the same loginType, userAuthType and userAuthId, so the two requests
     * run one after the other.
     */
    public void getGoogleAccessToken(final String loginType,
                                     GoogleLoginDetailsEntity entity,
                                     final String userAuthType,
                                     String userAuthId) {
        mLoginRepository.getGoogleAccessToken(entity)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Observer<GoogleOauthResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Timber.d("getGoogleAccessLogin onSubscribe");
            }
            @Override
            public void onNext(GoogleOauthResponse response) {
                Timber.d("getGoogleAccessLogin onNext");
                verifyUserDetails(loginType, response.access_token, userAuthType, userAuthId);
            }
            @Override
            public void onError(Throwable e) {
                // When the error cannot be mapped to a NetworkException, -1 is reported as the
                // failure code so the UI still gets a failure signal.
                Timber.d(e,"getGoogleAccessLogin onError");
                // A null result means the throwable could not be mapped to a network error.
                NetworkException networkException = NetworkExceptionKt.getNetworkException(e);
                if (networkException != null) {
                    int errorCode = networkException.getCode();
                    String errorMessage = networkException.getMessage();
                    loginFailed(errorCode, errorMessage);
                } else {
                    loginFailed(-1, e.getMessage());
                }
            }
            @Override
            public void onComplete() {
                Timber.d("getGoogleAccessLogin onComplete");
            }
        });
    }

    /**
     * Calls the login API with the token. A success goes to parseResponse, and every error goes
     * through ErrorHandler into handleLoginError.
     */
    public void verifyUserDetails(String loginType, String accessToken, String userAuthType, String userAuthId) {
        // Captured so the error callbacks can store the same token that was sent.
        final String authToken = accessToken;
        // Stored before the request because both sendLoginFailureEvent and sendLoginSuccessEvent
        // read it back as the login medium.
        mLoginRepository.storeLoginType(loginType);
        mLoginRepository
            .hitLoginApi(accessToken,userAuthType,userAuthId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(new Observer<UserDetails>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Timber.v("onSubscribe");
                }

                @Override
                public void onNext(UserDetails response) {
                    Timber.v("onNext");
                    parseResponse(response);
                }

                @Override
                public void onError(Throwable e) {
                    Timber.v("onError");
                    Timber.v(e);
                    // Both callbacks route to handleLoginError, so an expired session during login
                    // takes the same path as any other failure.
                    new ErrorHandler(e, new IErrorListener() {
                        @Override
                        public void onSessionExpired(@Nullable String message,
                                                     @Nullable ErrorData errorData,
                                                     @Nullable Throwable error) {
                            handleLoginError(authToken, message, errorData);
                        }

                        @Override
                        public void onFailure(@Nullable String message,
                                              @Nullable ErrorData errorData,
                                              @Nullable Throwable error) {
                            handleLoginError(authToken, message, errorData);
                        }
                    });
                }

                @Override
                public void onComplete() {
                    Timber.v("onComplete");
                    // onComplete runs after onNext, which has already stored the user's auth
                    // token, or cleared it to "" through userLoginSuccess.
                }
            });
    }

    /**
     * Reports one failure to three analytics targets: Google Analytics gets ERROR, RESPONSE_CODE
     * and MEDIUM as a JSON string, Amplitude gets ON_SIGN_UP, and CleverTap gets ON_LOGIN. If
     * building the Google Analytics parameters throws a JSONException, the warning is logged and
     * the partly filled object is still sent.
     */
    public void sendLoginFailureEvent(int code, String msg) {
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("ERROR", msg);
            eventParams.put("RESPONSE_CODE", code);
            eventParams.put("MEDIUM", mLoginRepository.getLoginType());
        } catch (JSONException e) {
            Timber.w(e, "Unable to send GA Events");
        }
        mGoogleAnalyticsEvent
            .sendUserActionEvent(Events.ON_LOGIN_FAILURE, eventParams.toString());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result",
                    "failure");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success and failure share the event name ON_SIGN_UP. Only the result field tells them
        // apart.
        mAmplitudeClient
                .logEvent("ON_SIGN_UP",
                        jsonObject);

        HashMap<String, Object> clevertapMap = new HashMap<>();
        clevertapMap.put(
                "login_type",
                mLoginRepository.getLoginType());
        clevertapMap.put("status", "FAILURE");
        clevertapMap.put("error_code", code);
        clevertapMap.put("error_message", msg);
        CleverTap.INSTANCE
                .setUserEvent(
                        MainApplication.getContext(),
                        clevertapMap,
                        ClevertapEvent.ON_LOGIN
        );

    }

    /**
     * Branch order matters. A non-empty error body is checked first and returns early, so the
     * errorCode 11001 and httpCode 1119 checks only run when the body is null or empty. When
     * errorData is null, -1 is posted from here.
     */
    private void handleLoginError(String authToken, String errorMessage, ErrorData errorData) {
        // Cleared before any branch. parseResponse clears it too, so every finished login attempt
        // resets it.
        SharedPrefsManager.getInstance().setBoolean("MIGRATION_REQUIRED ", false);
        if (errorData != null) {
            int httpCode = errorData.getHttpCode();
            int errorCode = errorData.getErrorCode();
            String data = errorData.getData();
            // For example, httpCode 409 with body {"hasOtherDevice":true} stores the token and
            // posts new-device without calling loginFailed. The same code with
            // {"hasOtherDevice":false} calls loginFailed(409, message).
            if (data != null && !data.isEmpty()) {
                try {
                    // A body that is not valid JSON lands in the catch and is reported as a
                    // failure. Valid JSON that is not a 409 with hasOtherDevice true is
                    // reported as a failure too.
                    JSONObject jsonObject = new JSONObject(data);
                    // A 409 with hasOtherDevice means the account is already active on another device
                    if (httpCode == 409 &&
                            jsonObject.has("hasOtherDevice") &&
                            jsonObject.getBoolean("hasOtherDevice")) {
                        // Uses the token that was sent to the login API, so it is still held after
                        // this failed call.
                        mLoginRepository.storeToken(authToken);
                        loginNewDeviceLiveData.postValue(true);
                    } else {
                        loginFailed(httpCode, errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFailed(httpCode, errorMessage);
                }
                return;
            } else if (errorCode == 11001) {
                // With errorCode 11001 and an empty body, observers get true on the
                // new-user-mobile LiveData and also the httpCode on the failure LiveData.
                mLoginRepository.storeToken(authToken);
                loginNewUserMobileLiveData.postValue(true);
                loginFailed(httpCode, errorMessage);
            } else if (httpCode == NetworkExceptionKt.TOKEN_EMPTY_CODE) {
                // Asks listeners on the event bus to show the empty-token dialog before the
                // failure is reported.
                eventBus.post(new UpdateEvent.ShowNullAccessTokenDialog());
                loginFailed(httpCode, errorMessage);
            } else {
                loginFailed(httpCode, errorMessage);
            }
        } else {
            // Only the LiveData is updated here, so no analytics failure event is sent for an
            // error that has no ErrorData.
            loginFailureLiveData.postValue(-1);
        }
    }

    /**
     * Runs on the ui scheduler, which setReminderTime needs for its setValue call. The auth token
     * stored at the end is cleared again by userLoginSuccess once any league fetch has ended.
     */
    private void parseResponse(UserDetails userDetails) {
        session.setAccessToken(userDetails.getAccessToken(), LoginViewModel.class.getName());
        session.setRefreshToken(userDetails.getRefreshToken(), LoginViewModel.class.getName());
        SharedPrefsManager.getInstance().setBoolean("MIGRATION_REQUIRED ", false);
        setStreakGoalDistance(userDetails);
        setReminderTime(userDetails.getReminderTime());
        MainApplication.getInstance().setUserDetails(userDetails);
        mLoginRepository.storeToken(userDetails.getAuthToken());

        int leagueId = userDetails.getLeagueId();
        // A league id of 0 or less skips the league request and finishes the login at once.
        if (leagueId > 0) {
            fetchLeagueDetails(userDetails, leagueId);
        } else {
            userLoginSuccess(userDetails);
        }
    }

    private void fetchLeagueDetails(final UserDetails userDetails, int leagueId) {
        leagueRepository
                .getLeagueDetails(leagueId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(getLeagueDetailObserver(userDetails));
    }

    /**
     * Both terminal callbacks call userLoginSuccess, so login finishes whether the league fetch
     * works or fails. Rx delivers only one of them, so it runs once. The LeagueLite value is only
     * logged.
     */
    private Observer<LeagueLite> getLeagueDetailObserver(final UserDetails userDetails) {
        return new Observer<LeagueLite>() {

            @Override
            public void onSubscribe(Disposable d) {
                Timber.v("Getting league details.");
            }

            @Override
            public void onNext(LeagueLite lite) {
                Timber.v("League details received");
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Failed to get league details after login");
                userLoginSuccess(userDetails);
            }

            @Override
            public void onComplete() {
                Timber.v("League details fetched successfully.");
                userLoginSuccess(userDetails);
            }
        };
    }

    /**
     * Uses postValue, so it may be called off the main thread.
     */
    public void loginFailed(int code, String message) {
        sendLoginFailureEvent(code, message);
        loginFailureLiveData.postValue(code);
    }

    /**
     * Order matters: setOnboardingSeen runs before syncStreak because syncStreak decides from
     * Utils.checkOnboardingShown whether to call the streak API.
     */
    private void userLoginSuccess(final UserDetails userDetails) {
        setOnboardingSeen(userDetails);
        mLoginRepository.storeGotToken(true);
        syncStreak();
        // The auth token is cleared once login has fully succeeded.
        mLoginRepository.storeToken("");
        sendLoginSuccessEvent();
    }

    /**
     * Reads the OkHttp body as a string. A null body throws a NullPointerException, which is
     * caught and replaced by the text of an empty JSONObject, "{}", before the text is turned into
     * a Gson JsonObject.
     */
    private JsonObject getResponseJsonObject(Response response) throws IOException{
        String responseString;
        try {
            responseString = response.body().string();
        }catch (NullPointerException e){
            Timber.e(e,"Login reponse is null");
            JSONObject jsonObject = new JSONObject();
            responseString = jsonObject.toString();
        }
        return JsonHelper.StringToJsonObject(responseString);
    }

    /**
     * Gson fills a UserDetails from the JsonObject fields by name.
     */
    private UserDetails getUserDetailsFrom(JsonObject jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject,UserDetails.class);
    }

    /**
     * Parses the goal list from MainApplication's goal details and copies the value of the first
     * goal whose id matches. A goal id of 0 or less skips the parse, and when no goal matches the
     * distance is left as it was.
     */
    private void setStreakGoalDistance(UserDetails userDetails){
        if(userDetails.getStreakGoalID() > 0){
            // Builds a TypeToken for List<Goal> so Gson has the element type it needs to build
            // Goal objects.
            Type type = new TypeToken<List<Goal>>() {}.getType();
            Gson gson = new Gson();
            List<Goal> goalList = gson.fromJson(
                    MainApplication.getInstance().getGoalDetails(), type
            );
            for(Goal goal : goalList){
                if(goal.getId() == userDetails.getStreakGoalID()){
                    userDetails.setStreakGoalDistance(goal.getValue());
                    break;
                }
            }

        }
    }

    /**
     * Turns epoch milliseconds into a local time string. For example, a value that falls at 09:05
     * in the device's time zone becomes "9:5". A value of 0 or less posts "".
     */
    private void setReminderTime(Long reminderTime){
        if (reminderTime > 0){
            Calendar calendar = getCalenderFromResponse(reminderTime);
            reminderTimeLiveData.setValue(getTimeValue(calendar));
        } else{
            reminderTimeLiveData.setValue("");
        }
    }

    private void setOnboardingSeen(UserDetails userDetails){
        // A body weight above zero is taken to mean onboarding is done.
        if(userDetails.getBodyWeight() > 0){
            Utils.setOnboardingShown();
        }
    }

    /**
     * When onboarding is shown, the streak is fetched and stored through Streak.setStreakDetails.
     * If the fetch fails, or onboarding was not shown, OnGetStreak is still posted with a success
     * result.
     */
    private void syncStreak() {
        if(Utils.checkOnboardingShown()){
            mLoginRepository.hitStreakApi()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(new Observer<Streak>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Timber.v("onSubscribe");
                        }

                        @Override
                        public void onNext(Streak streakDetails) {
                            Timber.v("onNext");
                            Streak.setStreakDetails(streakDetails);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.v("onError");
                            Timber.v(e);
                            NetworkException networkException =
                                    NetworkExceptionKt.getNetworkException(e);
                            if (networkException != null) {
                                int errorCode = networkException.getCode();
                                String errorMessage = networkException.getMessage();
                                // A streak sync failure is only logged, because login itself
                                // has already succeeded by this point.
                                Timber.w("Streak sync failed: %d %s", errorCode, errorMessage);
                            }
                            // Login goes on with the streak kept on the phone.
                            eventBus.post(new UpdateEvent.OnGetStreak(ListenableWorker.Result.success()));
                        }

                        @Override
                        public void onComplete() {
                            Timber.v("onComplete");
                        }
                    });
        }else{
            eventBus.post(new UpdateEvent.OnGetStreak(ListenableWorker.Result.success()));
        }

    }

    /**
     * Matches sendLoginFailureEvent but sends only MEDIUM to Google Analytics and a SUCCESS status
     * to CleverTap.
     */
    private void sendLoginSuccessEvent() {
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("MEDIUM",
                    mLoginRepository.getLoginType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mGoogleAnalyticsEvent
            .sendUserActionEvent(Events.ON_LOGIN_SUCCESS, eventParams.toString());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result",
                    "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAmplitudeClient
                .logEvent("ON_SIGN_UP",
                        jsonObject);

        HashMap<String, Object> clevertapMap = new HashMap<>();
        clevertapMap.put(
                "login_type",
                mLoginRepository.getLoginType());
        clevertapMap.put("status", "SUCCESS");
        CleverTap.INSTANCE
                .setUserEvent(
                        MainApplication.getContext(),
                        clevertapMap,
                        ClevertapEvent.ON_LOGIN
                );
    }

    /**
     * Returns true when reminder_time is present, is not JSON null, and is above zero when read as
     * a double. For example, 0 gives false and 3600000 gives true.
     */
    private boolean isReminderTimeInResponseValid(JsonObject resJsonObject){

        boolean hasKey = resJsonObject.has("reminder_time");
        boolean isNull = resJsonObject.get("reminder_time").isJsonNull();
        boolean isValidRemindertime = !isNull && resJsonObject.get("reminder_time")
                .getAsDouble() > 0;

        return hasKey && !isNull && isValidRemindertime;
    }

    private Calendar getCalenderFromResponse(Long reminderTime){
        // Calendar.getInstance uses the device's default time zone, so the same millis can show a
        // different hour on another device.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reminderTime);
        return calendar;
    }
    private String getTimeValue(Calendar calendar) {
        // Gives the 24-hour hour and minute with no zero padding, so 14:07 becomes "14:7".
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                calendar.get(Calendar.MINUTE);
    }

    /**
     * Exposed read-only, while the three login outcome getters below return the mutable LiveData
     * objects.
     */
    public LiveData<String> getReminderTimeLiveData() {
        return reminderTimeLiveData;
    }

    public MutableLiveData<Boolean> getLoginNewUserMobileLiveData() {
        return loginNewUserMobileLiveData;
    }

    public MutableLiveData<Boolean> getLoginNewDeviceLiveData() {
        return loginNewDeviceLiveData;
    }

    public MutableLiveData<Integer> getLoginFailureLiveData() {
        return loginFailureLiveData;
    }

}
