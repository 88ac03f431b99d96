/*
 * Signs in with Google Sign-In, obtains a server auth code and passes it, with the app's client id
 * and secret, to LoginViewModel to exchange for an access token. performLogin builds a client that
 * asks for profile, email and a server auth code. If an account is already signed in it tries a
 * silent sign-in, otherwise it launches the sign-in activity. The silent task and the activity
 * result both end in processAccountDetails on success, or in a status-code switch on failure. Some
 * of those branches call signIn again, and all retries share one counter that caps activity
 * launches per instance.
 */
package com.brirovio.share.login;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.brirovio.network.remotes.login.GoogleLoginDetailsEntity;
import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.login.viewmodel.LoginViewModel;
import com.brirovio.share.network.BasicNameValuePair;
import com.brirovio.share.network.NameValuePair;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GoogleLogin extends Login {
    public static final String PREF_GOOGLE_SIGNUP = "gmail_signup";
    /**
     * onActivityResult never compares requestCode with this value, so any result the activity
     * forwards is parsed as a sign-in result.
     */
    private static final int RC_SIGN_IN = 1001;
    private GoogleSignInClient googleSignInClient;
    private final String TAG = "GoogleLogin";
    /**
     * Counts sign-in activity launches on this instance; only signIn increments it and nothing
     * here resets it.
     */
    private int noOfLoginAttemps = 0;

    /**
     * Set only by the two-argument constructor; getGoogleAccessToken is its only user.
     */
    private LoginViewModel loginViewModel;

    public GoogleLogin(AppCompatActivity activity) {
        super(activity);
    }

    public GoogleLogin(AppCompatActivity activity, LoginViewModel loginViewModel) {
        super(activity);
        this.loginViewModel = loginViewModel;
    }

    @Override
    public void performLogin() {
        // The client is rebuilt on every call, so the current options and server client id are
        // always applied.
        initGoogleSignInClient();
        GoogleSignInAccount gAcct = GoogleSignIn.getLastSignedInAccount(mActivity);
        // getLastSignedInAccount returns null when no account has signed in to this app on the
        // device, which selects the interactive path.
        if (gAcct != null) {
            // Silent Sign In for signed IN users
            silentSignIn(googleSignInClient);
        } else {
            // SignIn for Users first SignIn
            signIn();
        }
    }

    private void initGoogleSignInClient() {
        googleSignInClient = GoogleSignIn.getClient(mActivity, buildGso());
    }

    public GoogleSignInOptions buildGso() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile()
                .requestEmail()
                .requestServerAuthCode(mActivity.getString(R.string.server_client_id))
                .build();
    }

    private void silentSignIn(GoogleSignInClient googleSignInClient) {
        Task<GoogleSignInAccount> task = googleSignInClient.silentSignIn();
        // The silent task can already be complete, for example when cached credentials are still
        // valid; its result is then used at once, otherwise a listener waits for completion.
        if (task.isSuccessful()) {
            processAccountDetails(task.getResult());
        } else {
            addCompleteListenerOnTask(task);
        }
    }

    private void addCompleteListenerOnTask(Task<GoogleSignInAccount> task) {
        task.addOnCompleteListener(completedTask-> {
            try {
                // getResult(ApiException.class) rethrows a failed task's ApiException, so the
                // catch can branch on its status code.
                GoogleSignInAccount account = completedTask.getResult(ApiException.class);
                processAccountDetails(account);
            } catch (ApiException apie) {
                processExceptionInListener(apie);
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_CANCELED, not just RESULT_OK, goes on to parse the
        // intent.
        if (resultCode == Activity.RESULT_CANCELED) {
            Timber.v("Google SignIn Canceled.");
            listner.onFailure(-1, "Google SignIn Canceled.");
        } else {
            processSingInIntentResult(data);
        }
    }

    private void getGoogleAccessToken(String idToken) {
        GoogleLoginDetailsEntity googleLoginDetails = new GoogleLoginDetailsEntity(idToken,
                mActivity.getString(R.string.server_client_id),
                mActivity.getString(R.string.server_secret_id),
                "offline",
                "authorization_code");
        // processAccountDetails passes the account's server auth code here, so idToken holds that
        // code. It is bundled with the client id and secret from resources, offline access and the
        // authorization_code grant, then sent with this login's type, header prefix and the device
        // id from Utils.getUniqueId.
        loginViewModel.getGoogleAccessToken(getType(), googleLoginDetails, getHeaderPrefix(), Utils.getUniqueId(mActivity));
    }


    /**
     * Builds the same five form fields as GoogleLoginDetailsEntity, as name-value pairs in that
     * order.
     */
    private List<NameValuePair> getAPIParameters(String serverAuthCode) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("code", serverAuthCode));
        params.add(new BasicNameValuePair("client_id", mActivity.getString(R.string.server_client_id)));
        params.add(new BasicNameValuePair("client_secret", mActivity.getString(R.string.server_secret_id)));
        params.add(new BasicNameValuePair("access_type", "offline"));
        params.add(new BasicNameValuePair("grant_type", "authorization_code"));
        return params;
    }

    private void processAccountDetails(GoogleSignInAccount account) {
        // A null account falls back to the interactive sign-in, which counts toward the attempt
        // cap.
        if (account != null) {
            getGoogleAccessToken(account.getServerAuthCode());
        } else {
            Timber.w("Google account details null");
            signIn();
        }
    }

    private void startGoogleSignInActivity() {
        if (mActivity != null) {
            mActivity.startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
        } else {
            // Reports status 503 to the listener when there is no activity to launch from.
            listner.onFailure(503, "Activity Reference is null");
        }
    }

    private void signIn() {
        Timber.v("GSC created. Initiating Google Login");
        // The counter starts at 0, so launches happen at values 0, 1 and 2, which allows three in
        // all. The fourth call only shows a toast and logs analytics status 504; the listener is
        // not called.
        if(noOfLoginAttemps <=2 ) {
            noOfLoginAttemps++;
            startGoogleSignInActivity();
        }else{
            MainApplication.showToast(mActivity.getString(R.string.facing_technical_difficulties));
            logGAEvent(504, "More than 2 attempts");
        }
    }

    private void processExceptionInListener(ApiException e) {
        // Handles failures of the silent task. Statuses 5, 8 and 12500 retry through signIn.
        // Status 7 and sign-in-in-progress show a toast and report to the listener. Any other
        // status is dropped without a listener call.
        switch (e.getStatusCode()) {
            case 5:
                Timber.w(e, "Invalid Google Play Service account. SignIn aborted.");
                signIn();
                break;

            case 7:
                Timber.w(e, "Premature network connection encountered.");
                MainApplication.showToast(mActivity.getString(R.string.low_internet_bandwidth));
                listner.onFailure(e.getStatusCode(), mActivity.getString(R.string.low_internet_bandwidth));
                break;

            case 8:
                Timber.w(e, "Google Play Service Internal Error encountered. Reattempting SignIn...");
                signIn();
                break;

            case 12500:
                Timber.w(e, "Google Play Service SignIn Failed");
                signIn();
                break;

            case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
                Timber.w(e, "Multiple SignIn attempts encountered.");
                MainApplication.showToast(mActivity.getString(R.string.gso_sign_in_currently_in_progress));
                listner.onFailure(e.getStatusCode(), mActivity.getString(R.string.gso_sign_in_currently_in_progress));
                break;
        }
    }


    private void processSingInIntentResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            processAccountDetails(account);
        } catch (ApiException e) {
            // Every failure from the sign-in intent is sent to analytics before the status switch
            // runs.
            logGAEvent(e.getStatusCode(), e.getMessage());
            processExceptionInOnActivityResult(e);
        }
    }

    private void processExceptionInOnActivityResult(ApiException e) {
        // Unlike the silent path, statuses 5 and 12500 here end with a toast and a listener
        // failure, and only 8 retries; unmatched codes reach only the log below.
        switch (e.getStatusCode()) {
            case 5:
                MainApplication.showToast(mActivity.getString(R.string.gso_invalid_account));
                Timber.w(e, "Invalid Google Play Service account. SignIn aborted.");
                listner.onFailure(e.getStatusCode(), mActivity.getString(R.string.gso_invalid_account));
                break;

            case 8:
                Timber.w(e, "Google Play Service Internal Error encountered. Reattempting SignIn...");
                MainApplication.showToast(mActivity.getString(R.string.reattempt_signIn));
                signIn();
                break;

            case 12500:
                Timber.w(e, "Google Play Service SignIn Failed");
                MainApplication.showToast(mActivity.getString(R.string.unknown_error));
                listner.onFailure(e.getStatusCode(), mActivity.getString(R.string.unknown_error));
                break;
        }
        // Runs for every exception on this path, whether or not a case matched.
        Timber.wtf(e);
    }

    private void logGAEvent(int statusCode, String message) {
        // If building the JSON fails, the plain message is sent under the same analytics event
        // instead.
        JSONObject obj = new JSONObject();
        try {
            obj.put("At", TAG);
            obj.put("Status", statusCode);
            obj.put("Message", message);
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_LOGIN_FAILURE, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_LOGIN_FAILURE, message);
        }

    }

    @Override
    public String getHeaderPrefix() {
        return "google-oauth2";
    }

    @Override
    public String getType() {
        // Returns the same value as the public PREF_GOOGLE_SIGNUP constant.
        return PREF_GOOGLE_SIGNUP;
    }
}
