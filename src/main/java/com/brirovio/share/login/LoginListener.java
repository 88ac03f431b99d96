package com.brirovio.share.login;

import com.brirovio.network.ErrorData;
import com.brirovio.share.user.UserDetails;

/**
 * Each login attempt should end in exactly one of these two calls.
 */
public interface LoginListener {
    void onReceivedToken(String token);

    void onFailure(int loginErrorCode, String message);

    /**
     * The custom phone sign-in (CustomPhoneNumberLogin) ends with the user its own login call returned; nothing
     * in the app starts that sign-in, so no listener takes the user over.
     */
    default void onReceived(UserDetails userDetails) {
    }

    default void onFailure(ErrorData errorData) {
        onFailure(errorData.getErrorCode(), null);
    }
}
