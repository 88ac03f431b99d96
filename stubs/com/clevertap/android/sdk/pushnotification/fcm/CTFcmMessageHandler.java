// Stand-in for the CleverTap SDK (no registry here serves it): CleverTap's own rendering of its pushes is not rebuilt.
package com.clevertap.android.sdk.pushnotification.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class CTFcmMessageHandler {

    /**
     * This always returns false, so callers treat every push as one CleverTap did not render,
     * whereas the SDK returns true for a CleverTap push it shows.
     */
    public boolean createNotification(Context context, RemoteMessage message) {
        return false;
    }
}
