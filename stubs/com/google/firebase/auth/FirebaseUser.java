// Stand-in for firebase-auth (no registry here serves it): a user signed in by phone number.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The id token is an unsigned JWT, "header.payload." (empty signature), both parts base64url JSON without
 * padding: header {"alg":"none","typ":"JWT"}, payload {"phone_number":"+91..."}. A stand-in backend reads the
 * number back by decoding the middle part.
 */
public class FirebaseUser {

    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        try {
            // forceRefresh is ignored and every call builds the same token, which has no expiry,
            // unlike the library's signed, expiring tokens.
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject().put("phone_number", phoneNumber);
            return Tasks.forResult(new GetTokenResult(encode(header) + "." + encode(payload) + "."));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
