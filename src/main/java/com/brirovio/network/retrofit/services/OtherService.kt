/*
 * Retrofit calls for wearable configuration keys, returned as raw Gson JSON, and for the user's
 * subscription status as a SubscriptionSchema.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.annotations.ApiV2
import com.brirovio.network.schema.SubscriptionSchema
import io.reactivex.Single
import retrofit2.http.GET

interface OtherService {
    @ApiV2 @GET("api/v2/wearables/config")
    fun getConfigKeys(): Single<JsonElement>

    @ApiV2 @GET("api/v2/users/subscription")
    fun getSubscriptionStatus() : Single<SubscriptionSchema>
}
