/*
 * Contract for storing and reading the signed-in user's access and refresh tokens, plus hooks for
 * event logging, an empty-token signal and invalidation.
 */
package com.brirovio.network.retrofit

interface Session {

    val isUserLoggedIn: Boolean

    val accessToken: String?

    fun setAccessToken(token: String?, from: String?)

    val oldToken: String?

    fun setRefreshToken(refreshToken: String?, from: String?)

    val refreshToken: String?

    fun logEvents(hm: HashMap<String, String>)

    fun tokenEmpty()

    fun invalidate()
}
