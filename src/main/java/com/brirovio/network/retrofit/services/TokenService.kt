/*
 * Declares the calls that move a user onto token authentication and renew the token. migrateToken
 * and refreshToken return Retrofit Call objects, which the caller runs with execute or enqueue,
 * while migrateToken2 returns a Single that sends its request on subscription.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.schema.TokenSchemaDetails
import com.brirovio.network.wrapper.WrapperResponseV2
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenService {
    @FormUrlEncoded
    @POST("api/v1.1/maintenance/migrateToken")
    fun migrateToken(@Field("token") token: String?, @Field("deviceId") deviceId: String?): Call<WrapperResponseV2<TokenSchemaDetails>>

    /**
     * Sent without the access token, which a user from before tokens does not have yet.
     */
    @FormUrlEncoded
    @Headers("No-Authentication: true")
    @POST("api/v1.1/maintenance/migrateToken")
    fun migrateToken2(@Field("token") token: String?, @Field("deviceId") deviceId: String?): Single<WrapperResponseV2<TokenSchemaDetails>>

    /**
     * The token goes into the Authorization header exactly as given; Retrofit omits the header
     * when the value is null.
     */
    @POST("api/v2/auth/refreshtoken")
    fun refreshToken(@Header("Authorization") token: String?): Call<JsonElement>
}
