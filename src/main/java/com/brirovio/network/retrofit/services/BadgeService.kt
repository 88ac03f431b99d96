/*
 * Declares one call that fetches badge data as untyped Gson JSON, leaving the caller to read its
 * structure.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.annotations.ApiV1_1
import io.reactivex.Single
import retrofit2.http.GET

interface BadgeService {

    @ApiV1_1 @GET("api/v1.1/badges/")
    fun getBadgeData() : Single<JsonElement>

}
