/*
 * Declares token refresh and migration calls as Retrofit Calls, plus an RxJava Single variant of
 * migration.
 */
package com.brirovio.network.remotes.refreshToken

import com.google.gson.JsonElement
import com.brirovio.network.schema.TokenSchemaDetails
import com.brirovio.network.wrapper.WrapperResponseV2
import io.reactivex.Single
import retrofit2.Call

interface TokenRemote {

    /**
     * The result is untyped JSON, left to the caller to parse.
     */
    fun refreshToken(header: String): Call<JsonElement>

    fun migrateToken(token: String, deviceId: String): Call<WrapperResponseV2<TokenSchemaDetails>>

    fun migrateToken2(token: String, deviceId: String): Single<WrapperResponseV2<TokenSchemaDetails>>
}
