/*
 * Declares one call that posts workouts as a prebuilt RequestBody for passive step donations and
 * parses the reply as PassiveDonationResponseSchema.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.annotations.ApiV2
import com.brirovio.network.schema.PassiveDonationResponseSchema
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface PassiveService {

    @ApiV2 @POST("api/v2/passive-steps-donations/")
    fun donateSteps(@Body workouts : RequestBody): Single<PassiveDonationResponseSchema>

}
