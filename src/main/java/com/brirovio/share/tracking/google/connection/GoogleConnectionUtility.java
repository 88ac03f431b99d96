/*
 * Handles Google sign-in and Google Fit permissions and reports outcomes in two ways. Requests to
 * launch UI and progress notices go out as events on the default EventBus. Success or typed
 * failures go to an optional Listener, which only ForActiveTracking supplies; otherwise the
 * listener calls do nothing. login and processGoogleConnectivity choose between silent sign-in and
 * posting a sign-in intent. silentSignIn resolves an account either at once or through a
 * completion callback, and processAccountDetails then checks the Fit permissions. The nested
 * FailureState.resolveFailure maps each failure to its follow-up step.
 */
package com.brirovio.share.tracking.google.connection;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.brirovio.share.R;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.freshchat.FreshChatEvents;
import com.brirovio.share.tracking.workout.service.WorkoutService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GoogleConnectionUtility implements GoogleConnector {

    private final String TAG = GoogleConnectionUtility.class.getSimpleName();
    /**
     * Used as the request code for the Fit permission dialog, so the calling activity gets the
     * dialog's result under this code.
     */
    private final int REQUEST_CODE_FITNESS_OAUTH;
    private final EventBus eventBus;
    private final Context context;
    private final GoogleSignInClient googleSignInClient;
    private final FitnessOptions mFitnessOptions;

    /**
     * Null for instances from ForPassiveTracking. notifyListenerFailure and notifyListenerSuccess
     * then return without effect.
     */
    private Listener listener;

    /**
     * Allows exactly one automatic retry after INTERNAL_ERROR. processAccountDetails clears it on
     * every final outcome, so each new sign-in sequence gets its own retry.
     */
    private boolean internalErrorRetried;

    /**
     * Both constructors build the sign-in client and the fitness options the same way. They differ
     * only in whether a listener is stored.
     */
    private GoogleConnectionUtility(Context context, int REQUEST_CODE_FITNESS_OAUTH) {
        this.REQUEST_CODE_FITNESS_OAUTH = REQUEST_CODE_FITNESS_OAUTH;
        this.eventBus = EventBus.getDefault();
        this.context = context;
        googleSignInClient = GoogleSignIn.getClient(context, buildFitnessGso());
        mFitnessOptions = getFitnessOption();
    }

    private GoogleConnectionUtility(Context context, int REQUEST_CODE_FITNESS_OAUTH, Listener listener) {
        this.REQUEST_CODE_FITNESS_OAUTH = REQUEST_CODE_FITNESS_OAUTH;
        this.eventBus = EventBus.getDefault();
        this.context = context;
        googleSignInClient = GoogleSignIn.getClient(context, buildFitnessGso());
        this.listener = listener;
        mFitnessOptions = getFitnessOption();
    }

    /**
     * Creates GoogleConnector that takes care of the following tasks:
     * logs user into Google account,
    asks for GFit tracking permissions,
    notifies any changes in these tasks*/
    public static GoogleConnectionUtility ForPassiveTracking(Context context, int REQUEST_CODE_FITNESS_OAUTH){
       return new GoogleConnectionUtility(context, REQUEST_CODE_FITNESS_OAUTH);
    }

    public static GoogleConnectionUtility ForActiveTracking(Context context, int REQUEST_CODE_FITNESS_OAUTH, Listener listener) {
        return new GoogleConnectionUtility(context, REQUEST_CODE_FITNESS_OAUTH, listener);
    }

    /*
    Creates builder for signIn and google client
     */
    private GoogleSignInOptions buildFitnessGso() {
        // Asks only for profile and email. The Fit data scopes are requested separately through
        // requestPermissions with mFitnessOptions.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile()
                .requestEmail()
                .build();
    }

    /*
    Start Sign-in activity purposely
     */
    @Override
    public void signIn(){
        Timber.v("GSC created. Initiating Google Login");
        // Starts no activity itself. It posts the client's sign-in intent on the bus for a
        // subscriber that can launch it.
        eventBus.post(new UpdateEvent.StartActivityForSignIn(googleSignInClient.getSignInIntent()));
    }

    /**
     * Check for google account details in background and sign-in seamlessly
     * If the app is not in foreground, Then this won't display the GoogleSignIn UI
     */
    @Override
    public void autoLogin(){
        // Unlike login, this always tries a silent sign-in without first checking for an earlier
        // signed-in account.
        silentSignIn();
    }

    /**
     * Login silently if user is previously signed in, otherwise start sign-in
     */
    @Override
    public void login() {
        /*
        Handle Google Connectivity
         */
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            /*
            Need to check if fitness permissions are granted or not.
             */
            Timber.v("User had Signed in before.");
            // With an earlier account, a silent sign-in refreshes it, and processAccountDetails
            // then checks the Fit permissions.
            silentSignIn();
        } else {
        /*
        Start sign-in if user has not signed in before.
        */
            signIn();
        }
    }

    /*
    Confirm if all GFit permissions are granted or not
    Checks for GFit permission other than GoogleSignIn
     */
    @Override
    public void askGFitPermission(Activity activity){
        // When permissions are missing, the dialog is opened for the activity's last signed-in
        // account. No listener call is made here; the result comes back to the activity under
        // REQUEST_CODE_FITNESS_OAUTH.
        if (!isFitnessPermissionGranted(activity)) {
            Timber.w("Permissions not granted. Requesting permissions.");
            GoogleSignIn.requestPermissions(activity,
                    REQUEST_CODE_FITNESS_OAUTH,
                    GoogleSignIn.getLastSignedInAccount(activity),
                    mFitnessOptions);
        }else {
            Timber.w("Fitness permissions are granted.");
            /*
            Post the event of GoogleFitAccountFetched
             */
            eventBus.post(new UpdateEvent.GoogleFitAccountFetched());
            /*
            Send a call back for successful Fitness connectivity
             */
            notifyListenerSuccess();
        }
    }

    @Override
    public boolean isFitnessPermissionGranted(Activity activity){
        // The activity argument is not used; the check runs on the account stored for the
        // constructor's context.
        return GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(context),
                mFitnessOptions);
    }

    @Override
    public void notifyGFitPermissions(){
        // Unlike askGFitPermission, this never opens the permission dialog. It reports a
        // PERMISSION failure instead.
        if (!GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(context),
                mFitnessOptions)) {
            Timber.w("Permissions not granted. Notifying listener.");
            notifyListenerFailure(Listener.FailureState.PERMISSION);
        }else {
            Timber.v("Fitness permissions are granted.");
            /*
            Post the event of GoogleFitAccountFetched
             */
            eventBus.post(new UpdateEvent.GoogleFitAccountFetched());
            /*
            Send a call back for successful Fitness connectivity
             */
            notifyListenerSuccess();
        }
    }

    @Override
    public void processGoogleConnectivity(Activity activity) {
        // Unlike login, a signed-in user skips the silent sign-in and goes straight to the
        // permission check.
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            // Check if fitness permissions are granted
            Timber.v("User already signed in. Checking permissions.");
            askGFitPermission(activity);
        } else {
            // Start sign-in if user had not signed in already.
            signIn();
        }
    }

    @Override
    public void processPermissionResponse() {
        // Meant for after the permission dialog. Missing permissions are reported as DENIAL rather
        // than PERMISSION, so resolveFailure shows the denied message instead of reopening the
        // dialog.
        if (GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(context),
                mFitnessOptions)) {
            Timber.v("Fitness permissions are granted.");
            notifyListenerSuccess();
        }else {
            Timber.w("Permissions not granted. Requesting permissions.");
            notifyListenerFailure(Listener.FailureState.DENIAL);
        }
    }

    private void silentSignIn(){
        Timber.v("Attempting silent signIn.");
        // The returned task may already be complete or may still be pending.
        Task<GoogleSignInAccount> task = googleSignInClient.silentSignIn();
        // isSuccessful is true only for a completed, successful task. A task that has already
        // failed takes the else branch, where the callback still fires and getResult throws.
        if (task.isSuccessful()) {
            // There's immediate result available.
            GoogleSignInAccount account = task.getResult();
            processAccountDetails(account);
        } else {
            // There's no immediate result ready, therefore there's a delay.
            task.addOnCompleteListener((Task<GoogleSignInAccount> future) -> {
                try {
                    // getResult with ApiException.class rethrows the sign-in failure as
                    // ApiException, so its status code can be switched on below.
                    GoogleSignInAccount account = future.getResult(ApiException.class);
                    processAccountDetails(account);
                } catch (ApiException e) {
                    // Every failure is logged to analytics before the status code is examined.
                    logGAEvent(e.getStatusCode(), e.getMessage());
                    switch (e.getStatusCode()) {
                        // Every branch except the first INTERNAL_ERROR ends in
                        // processAccountDetails(null), which reports a LOGIN failure.
                        // SIGN_IN_REQUIRED, SIGN_IN_FAILED, INVALID_ACCOUNT and unknown codes also
                        // post the passive-unavailable popup. The in-progress and network cases
                        // show a toast instead.
                        case GoogleSignInStatusCodes
                                .SIGN_IN_REQUIRED:
                            // Need to r-engage user to log-in.
                            Timber.w(e,"Manual signIn required.");
                            eventBus.post(new UpdateEvent.ShowPassiveUnavailablePopup());
                            processAccountDetails(null);
                            break;
                        case GoogleSignInStatusCodes.SIGN_IN_FAILED:
                            // This indicates an unknown failure with the access to google account.
                            Timber.w(e,"Google Play Service SignIn Failed");
                            eventBus.post(new UpdateEvent.ShowPassiveUnavailablePopup());
                            processAccountDetails(null);
                            break;
                        case GoogleSignInStatusCodes.INVALID_ACCOUNT:
                            // This indicates invalid google account being used.
                            Timber.w(e,"Invalid Google Play Service account. SignIn aborted.");
                            eventBus.post(new UpdateEvent.ShowPassiveUnavailablePopup());
                            processAccountDetails(null);
                            break;
                        case GoogleSignInStatusCodes.INTERNAL_ERROR:
                            // This indicates internal error is encountered during Play Services.
                            // Can try again to see if things get normal again.
                            Timber.w(e,"Google Play Service Internal Error encountered. Reattempting SignIn...");
                            // An internal error is retried once. A second one in a row is
                            // reported as a LOGIN failure.
                            if (!internalErrorRetried) {
                                // The flag is set before the recursive call. Trace: the first
                                // INTERNAL_ERROR sets it and retries, and a second one reaches the
                                // else branch. That branch reports LOGIN, and
                                // processAccountDetails resets the flag to false.
                                internalErrorRetried = true;
                                silentSignIn();
                            } else {
                                processAccountDetails(null);
                            }
                            break;
                        case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
                            // Multiple login attempts encountered.
                            // No need to repeat login process.
                            Timber.w(e,"Multiple SignIn attempts encountered.");
                            MainApplication.showToast("Connecting to Google... Data may be inaccurate");
                            processAccountDetails(null);
                            break;
                        case GoogleSignInStatusCodes
                                .NETWORK_ERROR:
                            // Device needs internet connection.
                            Timber.w(e,"Premature network connection encountered.");
                            MainApplication.showToast(context.getString(R.string.low_internet_bandwidth));
                            processAccountDetails(null);
                            break;
                        default:
                            eventBus.post(new UpdateEvent.ShowPassiveUnavailablePopup());
                            processAccountDetails(null);
                    }
                    // Runs after whichever branch was taken, for every status code.
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Also logs a FreshChat connection failure on both the JSON path and the fallback path. On the
     * fallback path, only the message text reaches Google Analytics.
     */
    private void logGAEvent(int statusCode, String message){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("At", "GoogleConnectionUtility");
            jsonObject.put("Status", statusCode);
            jsonObject.put("Message", message);
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.GOOGLE_CONNECTION_FAILURE, jsonObject.toString());
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), jsonObject, ClevertapEvent.GOOGLE_CONNECTION_FAILURE);
            FreshChatEvents.INSTANCE.logGoogleConnectionFailure("GoogleConnectionUtility");
        } catch (JSONException e) {
            e.printStackTrace();
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.GOOGLE_CONNECTION_FAILURE, message);
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), ClevertapEvent.GOOGLE_CONNECTION_FAILURE);
            FreshChatEvents.INSTANCE.logGoogleConnectionFailure("GoogleConnectionUtility");
        }
    }

    /*
    Process google account details
     */
    private void processAccountDetails(GoogleSignInAccount account){
        // Cleared on every outcome, success or failure, so the retry budget in silentSignIn starts
        // fresh for the next sign-in sequence.
        internalErrorRetried = false;
        if (account != null){
            Timber.v("Google SignIn completed.");
            /*
            Post the event of Account details fetched
            */
            eventBus.post(new UpdateEvent.GetPassiveSteps());

            /*
            Check for permissions & redirect to connectivity call back
             */
            if (GoogleSignIn.hasPermissions(
                    GoogleSignIn.getLastSignedInAccount(context),
                    mFitnessOptions)){
                notifyListenerSuccess();
            }else {
                notifyListenerFailure(Listener.FailureState.PERMISSION);
            }
        }else{
            Timber.w("Google account details null");
            notifyListenerFailure(Listener.FailureState.LOGIN);
        }
    }

    @Override
    public void onSignInDenied(){
        // Reported as DENIAL, so resolveFailure shows the denied message rather than restarting
        // sign-in.
        notifyListenerFailure(Listener.FailureState.DENIAL);
    }

    private void notifyListenerFailure(Listener.FailureState failureState){
        if(listener != null) {
            listener.connectionFailed(failureState);
        }
    }

    private void notifyListenerSuccess(){
        if(listener != null) {
            listener.connectionSuccessful();
        }
    }

    /**
     * Receives the final outcome of a connection attempt. Failures carry a FailureState that the
     * caller can hand back to resolveFailure.
     */
    public interface Listener{
        void connectionFailed(FailureState failureState);
        void connectionSuccessful();

        enum FailureState{
            LOGIN, PERMISSION, DENIAL;

            /**
             * LOGIN restarts an explicit sign-in, and PERMISSION reopens the Fit permission dialog
             * for the activity. DENIAL shows deniedMessage and, only when a workout service is
             * given, tells it that the Google connection failed. A null service is allowed and
             * skips that step.
             */
            public void resolveFailure(String deniedMessage,
                                       GoogleConnector connector,
                                       Activity activity,
                                       WorkoutService workoutService){
                switch (FailureState.this){
                    case LOGIN:
                        connector.signIn();
                        break;
                    case PERMISSION:
                        connector.askGFitPermission(activity);
                        break;
                    case DENIAL:
                        MainApplication.showToast(deniedMessage);
                        if(isValid(workoutService))
                            informDenial(workoutService);
                        break;
                }
            }

            public void informDenial(WorkoutService workoutService){
                workoutService.onGoogleConnectionFailed();
            }

            private boolean isValid(WorkoutService workoutService) {
                return workoutService != null;
            }
        }
    }

    /**
     * Read access for step count and distance deltas and their aggregates, plus write access for
     * cumulative and delta step counts. The same options object is used for every permission
     * check, the permission request and revocation.
     */
    private FitnessOptions getFitnessOption() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .build();
    }

    @Override
    public void disconnect() {
        // A separate client is built with the fitness options as an extension, so revokeAccess
        // targets those Fit grants along with the sign-in.
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder()
                        .addExtension(mFitnessOptions)
                        .build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, signInOptions);
        signInClient.revokeAccess();
    }
}
