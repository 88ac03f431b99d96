package com.brirovio.share.core

/**
 * Both callbacks end in logout. They are separate so the missing-token case can be told apart from
 * the invalid-token case.
 */
interface AuthenticationListener {

    /**
     * Indicates the auth token is invalid; the user should be logged out.
     */
    fun tokenInvalidPerformLogout()

    /**
     * Indicates the auth token is missing; the user should be logged out.
     */
    fun tokenNullPerformLogout()
}
