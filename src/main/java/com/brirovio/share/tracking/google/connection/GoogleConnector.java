package com.brirovio.share.tracking.google.connection;

import android.app.Activity;

import java.io.Serializable;

/**
 * Serializable lets a connector be passed inside a Bundle or Intent. Implementations hold a
 * Context and a sign-in client, so whether they survive serialization depends on the
 * implementation.
 */
public interface GoogleConnector extends Serializable {

    /*
   Start Sign-in activity purposely
    */
    void signIn();

    //For auto login api call
    void autoLogin();

    //For First time login
    void login();

    /*
   Confirm if all GFit permissions are granted or not
   Checks for GFit permission other than GoogleSignIn
    */
    void askGFitPermission(Activity activity);

    boolean isFitnessPermissionGranted(Activity activity);

    /**
     * Signs in first if needed, and otherwise proceeds straight to the permission check.
     */
    void processGoogleConnectivity(Activity activity);

    void processPermissionResponse();

    /**
     * Reports permission state through the listener without showing any UI.
     */
    void notifyGFitPermissions();

    // Called in case user denies the permission to access GoogleAccount
    void onSignInDenied();

    void disconnect();
}
