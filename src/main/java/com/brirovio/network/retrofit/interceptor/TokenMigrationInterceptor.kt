/*
 * Intercepts OkHttp requests and exchanges an old session token for new tokens before the request
 * goes out. It acts only when the session is logged in, holds an old token and has no access token
 * yet. In that case it calls migrateToken synchronously, stores the returned access and refresh
 * tokens in the session, and sends the request with a bearer Authorization header. In every other
 * case, including a failed or empty migration, the request proceeds unchanged.
 */
package com.brirovio.network.retrofit.interceptor

import com.brirovio.network.remotes.refreshToken.TokenServiceHolder
import com.brirovio.network.retrofit.Session
import com.brirovio.network.schema.TokenSchemaDetails
import com.brirovio.network.wrapper.WrapperResponseV2
import okhttp3.Interceptor
import okhttp3.Response

class TokenMigrationInterceptor(
    private val uniqueId : String,
    private val tokenServiceHolder: TokenServiceHolder,
    private val session: Session
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Migration is needed only when a logged-in user still has an old token but no access token yet
        val needsMigration = session.isUserLoggedIn && !session.oldToken.isNullOrEmpty() && session.accessToken.isNullOrEmpty()
        if(!needsMigration) return chain.proceed(request)

        // Locking on this instance lets only one request at a time run migration through this
        // interceptor.
        synchronized(this) {
            val response: retrofit2.Response<WrapperResponseV2<TokenSchemaDetails>>? =
                tokenServiceHolder.tokenRemote?.migrateToken(session.oldToken!!,uniqueId)?.execute()
            val responseBody = response?.body()?.data
            // A missing body or null data leaves the session tokens as they were.
            if (responseBody != null) {
                session.setAccessToken(response.body()?.data?.accessToken, "TokenMigrationInterceptor")
                session.setRefreshToken(response.body()?.data?.refreshToken, "TokenMigrationInterceptor")

                // The header is added only if the session then reports an access token; for
                // example, a stored "abc" gives "bearer abc".
                session.accessToken?.let {
                    return chain.proceed(request.newBuilder().header("Authorization","bearer $it").build())
                }
            }
        }
        // Sends the original request with no added header.
        return chain.proceed(request)
    }
}
