/*
 * Signs in through the Facebook SDK and hands the resulting access token to the hosting activity's
 * LoginListener. The constructor registers this object as the LoginManager callback through its
 * own CallbackManager. performLogin asks for public_profile and email read permissions, and the
 * activity must forward its onActivityResult here so the CallbackManager can route the outcome to
 * onSuccess, onCancel or onError. On success a Graph "me" request runs asynchronously, and only
 * its completion reaches onReceivedToken.
 */
package com.brirovio.share.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class FacebookLogin extends Login implements FacebookCallback<LoginResult> {

    private LoginManager loginManager;
    private CallbackManager callbackManager;

    public FacebookLogin(AppCompatActivity activity) {
        super(activity);
        initializeFbLogin();
    }

    private void initializeFbLogin() {
        // Each instance gets its own CallbackManager, and login results reach this object only
        // when they pass through that manager in onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, this);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken token = loginResult.getAccessToken();
        String AToken = token.getToken();
        logUserToken(AToken);
        executeGraphRequest(token, AToken);
    }

    private void logUserToken(String AToken) {
    }

    @Override
    public void onCancel() {
        listner.onFailure(-1, "On cancelled facebook login");
        Timber.v("cancel");
    }

    private void executeGraphRequest(final AccessToken token, final String AToken) {
        GraphRequest request = getGraphRequest(token, AToken);

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private GraphRequest getGraphRequest(AccessToken token, final String AToken) {
        // The Graph user object and response are not read; the callback only forwards the token
        // when it is non-empty, so an empty token ends the flow without any listener call.
        return GraphRequest.newMeRequest(token, (object, response) -> {
            if (!TextUtils.isEmpty(AToken)) {
                listner.onReceivedToken(AToken);
            }
        });
    }

    @Override
    public void onError(FacebookException error) {
        Timber.w(error, "Error");
        // Cancel and error both report -1 as the error code.
        listner.onFailure(-1, error.getMessage());
    }

    @Override
    public void performLogin() {
        // With a null activity nothing is launched and the listener is not told.
        if (mActivity != null) {
            List<String> permissionNeeds = Arrays.asList("public_profile", "email");
            loginManager.logInWithReadPermissions(mActivity, permissionNeeds);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getHeaderPrefix() {
        return "facebook";
    }

    @Override
    public String getType() {
        return "facebook_signup";
    }
}
