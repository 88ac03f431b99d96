/*
 * Holds three integer constants, 1 to 3, for request, response and expired-token failures.
 */
package com.brirovio.share.network;

public class FailureType {

    private static final String TAG = FailureType.class.getSimpleName();
    public static final int REQUEST_FAILURE = 1;
    public static final int RESPONSE_FAILURE = 2;
    public static final int TOKEN_EXPIRED = 3;

}
