/*
 * Signs in by phone number through FirebaseUI and hands a fresh Firebase ID token to the
 * activity's LoginListener. performLogin launches the FirebaseUI sign-in screen with the phone
 * provider alone, preset to the LoginActivity's country code, and the hosting activity must pass
 * the result to onActivityResult. On RESULT_OK the current Firebase user is asked for a new token.
 * The completion listener reports that token and records mobile_signup in shared preferences,
 * while the cancel and failure listeners report -1.
 */
package com.brirovio.share.login;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.brirovio.share.R;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.login.view.LoginActivity;

import java.util.Collections;
import java.util.List;

public class PhoneNumberLogin extends Login {

    private static final int MOBILE_SIGNUP_FIREBASE_KIT_REQUEST_CODE = 99;
    public static final String PREF_MOBILE_SIGNUP = "mobile_signup";

    public PhoneNumberLogin(AppCompatActivity activity){
        super(activity);
    }

    @Override
    public void performLogin(){
        // onActivityResult never compares requestCode with this value, so routing by request code
        // is left to the activity.
        mActivity.startActivityForResult(getPhoneNumberLoginIntent(), MOBILE_SIGNUP_FIREBASE_KIT_REQUEST_CODE);
    }

    private Intent getPhoneNumberLoginIntent() {
        // Smart Lock is turned off, and an anonymous user who signs in is upgraded rather than
        // replaced.
        return AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setIsSmartLockEnabled(false)
                .enableAnonymousUsersAutoUpgrade()
                .setAvailableProviders(getAvailableProviders())
                .setTheme(R.style.AppTheme)
                .setLogo(R.mipmap.ic_launcher)
                .build();
    }

    private List<AuthUI.IdpConfig> getAvailableProviders() {
        // Casts the activity to LoginActivity, so this login needs that host; any other activity
        // type throws ClassCastException when performLogin builds the intent.
        String currentCountryCode = ((LoginActivity)mActivity).getCountryCode();
        AuthUI.IdpConfig phoneNumberIdpConfig = new AuthUI.IdpConfig.PhoneBuilder()
                .setDefaultCountryIso(currentCountryCode).build();
        return Collections.singletonList(phoneNumberIdpConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                // Passing true forces a fresh ID token instead of a cached one. Completion, cancel
                // and failure listeners are all attached; for a failed or cancelled task the completion
                // listener also runs but leaves the reporting to the other listeners.
                user.getIdToken(true)
                        .addOnCompleteListener(getOnCompleteListner())
                        .addOnCanceledListener(getOnCancelListner())
                        .addOnFailureListener(getOnFailureListner());
            } else {
                listner.onFailure(-1, "FireBase user is null");
            }
        } else {
            // Any non-OK result, cancel included, is passed through as the error code.
            listner.onFailure(resultCode, "OnActivity result for phone signup not successful");
        }
    }

    private OnFailureListener getOnFailureListner() {
        // The exception itself is not forwarded; every failure reports -1 with a fixed message.
        return e -> listner.onFailure(-1, "on failure of phone number login");
    }

    private OnCompleteListener<GetTokenResult> getOnCompleteListner() {
        return task -> {
            if (!task.isSuccessful()) {
                return;
            }
            if (task.getResult() != null) {
                String idToken = task.getResult().getToken();
                if (idToken != null) {
                    listner.onReceivedToken(idToken);
                    // Written only after a non-null token has been delivered, so a failed or empty
                    // result leaves the stored sign-in type unchanged.
                    SharedPrefsManager.getInstance().setString("pref_login_fb_g_mobile", PREF_MOBILE_SIGNUP);
                } else {
                    listner.onFailure(-1, "Token is null");
                }
            } else {
                listner.onFailure(-1, "Result is null");
            }
        };
    }

    private OnCanceledListener getOnCancelListner() {
        return () -> listner.onFailure(-1, "On cancel phone number login");
    }

    @Override
    public String getHeaderPrefix() {
        return "firebase-mobile-auth";
    }

    @Override
    public String getType() {
        return PREF_MOBILE_SIGNUP;
    }
}
