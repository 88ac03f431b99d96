/*
 * Retrofit calls for the impact overview as raw JSON, for a public profile looked up by user id,
 * and for sending fraud data.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.schema.PublicProfileSchema
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileService {

    @ApiV1_1 @GET("api/v1.1/impactOverview/")
    fun getCharityOverview() : Single<JsonElement>

    @ApiV1_1 @GET("api/v1.1/publicprofile/")
    fun getPublicProfile(@Query("user_id") userId: Long)
            : Single<PublicProfileSchema>

    /**
     * The only call here without an ApiV1_1 marker, and its result type allows a null JSON
     * element.
     */
    @POST("api/v1.1/fraudsters/")
    fun sendFraudData(@Body fraudData: RequestBody) : Single<JsonElement?>

}
