package com.brirovio.share.login;

/**
 * Each login attempt should end in exactly one of these two calls.
 */
public interface LoginListener {
    void onReceivedToken(String token);

    void onFailure(int loginErrorCode, String message);
}
