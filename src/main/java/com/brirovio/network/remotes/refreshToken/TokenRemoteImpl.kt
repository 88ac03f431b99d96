/*
 * Implements TokenRemote by passing each call straight to TokenService; only refresh changes its
 * argument.
 */
package com.brirovio.network.remotes.refreshToken

import com.google.gson.JsonElement
import com.brirovio.network.retrofit.services.TokenService
import com.brirovio.network.schema.TokenSchemaDetails
import com.brirovio.network.wrapper.WrapperResponseV2
import io.reactivex.Single
import retrofit2.Call

class TokenRemoteImpl(
    val endpoint: TokenService
) : TokenRemote {

    override fun refreshToken(header: String): Call<JsonElement> {
        // The caller passes the bare token, so "abc" is sent as "bearer abc"; an already prefixed
        // value would be prefixed twice.
        return endpoint.refreshToken("bearer $header")
    }

    override fun migrateToken(
        token: String,
        deviceId: String
    ): Call<WrapperResponseV2<TokenSchemaDetails>> {
        return endpoint.migrateToken(token, deviceId)
    }

    override fun migrateToken2(
        token: String,
        deviceId: String
    ): Single<WrapperResponseV2<TokenSchemaDetails>> {
        // Same request as migrateToken, but as a Single that emits one response or an error.
        return endpoint.migrateToken2(token, deviceId)
    }
}
