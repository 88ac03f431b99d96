/*
 * Refreshes the access token when an authenticated request gets a 401 and tells OkHttp how to
 * retry it. authenticate returns either a copy of the failed request with a new bearer header,
 * which OkHttp retries, or null to give up and pass the 401 on; it can also throw a
 * NetworkException. Refreshing runs under a lock on this instance, so concurrent 401s are handled
 * one at a time. A request whose token is already stale is retried with the Session's current
 * token without a new refresh. The refresh call goes through TokenServiceHolder, and new tokens
 * are stored back in the Session.
 */
package com.brirovio.network.retrofit.interceptor

import com.brirovio.network.NetworkException
import com.brirovio.network.TOKEN_EMPTY_CODE
import com.brirovio.network.remotes.refreshToken.TokenServiceHolder
import com.brirovio.network.retrofit.Session
import com.brirovio.network.utils.NetworkLogger
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.json.JSONObject

/**
 * This Authenticator takes care of refreshing token in case of any access token expiration.
 */
class TokenAuthenticator(
    private val tokenServiceHolder: TokenServiceHolder,
    private var session: Session
) : Authenticator {

    /**
     * Only this status triggers a refresh; every other status returns null.
     */
    private val accessTokenExpiredCode = 401

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {

        // Only retries when the failed request carried an Authorization header; otherwise null
        // stops OkHttp from retrying.
        if (response.request.header("Authorization") == null) {
            return null
        }

        if (shouldCallRefreshToken(response.request, response)) {
            // Threads that received a 401 wait here, so only one refresh call runs at a time per
            // authenticator.
            synchronized(this) {
                // The block always returns or throws, so the throw after it runs only when the
                // Session has no refresh token.
                session.refreshToken?.let {
                    // A different token means another thread already refreshed: a request sent
                    // with bearer A while the Session now holds B is retried with B, and no
                    // refresh call is made.
                    if (response.request.header("Authorization") !=
                        "bearer ${session.accessToken}"
                    ) {

                        return response.request.newBuilder()
                            .header("Authorization", "bearer ${session.accessToken}")
                            .build()
                    }
                    // The refresh runs synchronously on the OkHttp thread that got the 401; if
                    // tokenRemote is null there is no call, and the null response goes to the
                    // error branch below.
                    val call =
                        tokenServiceHolder.tokenRemote?.refreshToken(session.refreshToken!!)
                    val responseBody = call?.execute()
                    return if (responseBody?.body() != null) {
                        // A successful body is read as
                        // {"result":{"token":{"accessToken":"A2","refreshToken":"R2"}}}, which
                        // stores A2 and R2 and retries with bearer A2.
                        val responseString = JSONObject(responseBody.body()?.toString())
                        if (responseString.has("result")) {
                            val tokenObject =
                                responseString.getJSONObject("result").getJSONObject("token")
                            val accessToken = tokenObject.getString("accessToken")
                            val refreshToken = tokenObject.getString("refreshToken")
                            // getString does not return null, so this rejects empty tokens, which
                            // end in a NetworkException carrying the 401 code.
                            if (!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
                                session.setAccessToken(accessToken, "TokenAuthenticator")
                                // Reads the Session back and reports an event when the stored
                                // token differs from the one just received.
                                if (session.accessToken != accessToken) {
                                    logEvents("Token not equal")
                                }
                                session.setRefreshToken(refreshToken, "TokenAuthenticator")
                                // The retry uses whatever the Session now holds, not the local
                                // value.
                                if (session.accessToken != null) {
                                    response.request.newBuilder()
                                        .header(
                                            "Authorization",
                                            "bearer ${session.accessToken}"
                                        )
                                        .build()
                                } else {
                                    null
                                }
                            } else {
                                throw NetworkException(response.code)
                            }
                        } else {
                            // With no result key, null makes OkHttp stop and hand back the
                            // original 401 response.
                            null
                        }
                    } else {
                        // A failed refresh is read as {"error":{"message":...}}; a missing key
                        // makes the JSON parser throw its own exception instead of a
                        // NetworkException.
                        val responseString = JSONObject(
                            responseBody?.errorBody()?.string()
                        )
                        val errorResponse =
                            responseString.getJSONObject("error")
                        if (errorResponse.get("message") is JSONObject) {
                            val errorMessageObject =
                                errorResponse.getJSONObject("message")
                            val message = errorMessageObject.getString("message")
                            val errorCode = errorMessageObject.getInt("errorCode")
                            // An errorCode of 10001 is reported with TOKEN_EMPTY_CODE as the
                            // status and 10001 kept as the error code; any other code keeps the
                            // 401 status.
                            if (errorCode == 10001) {
                                throw NetworkException(TOKEN_EMPTY_CODE, message, errorCode)
                            } else {
                                throw NetworkException(response.code, message, errorCode)
                            }
                        } else {
                            throw NetworkException(
                                response.code, errorResponse.getString("message")
                            )
                        }
                    }
                }
                throw NetworkException(response.code)
            }
        }
        // Requests marked No-Authentication, and responses other than 401, are not retried.
        return null
    }

    /**
     * Same event format as ServiceInterceptor, tagged with this class as the source.
     */
    private fun logEvents(data:String) {
        NetworkLogger.v("TokenAuthenticator $data")
        val hashMap = HashMap<String, String>()
        hashMap.put("source", "TokenAuthenticator")
        hashMap.put("data", data)
        session.logEvents(hashMap)
    }

    private fun shouldCallRefreshToken(request: Request, response: Response): Boolean {
        return isAPIAuthenticated(request) && isAccessTokenExpired(response)
    }

    private fun isAPIAuthenticated(request: Request): Boolean {
        return request.header("No-Authentication") == null
    }

    private fun isAccessTokenExpired(response: Response): Boolean {
        return response.code == accessTokenExpiredCode
    }

}
