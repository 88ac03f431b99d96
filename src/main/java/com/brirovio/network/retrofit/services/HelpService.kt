/*
 * Retrofit calls for the FAQ list and for posting user feedback, whose FeedbackRequest body is
 * serialized by the Retrofit converter, both wrapped in EndpointResponse.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.EndpointResponse
import com.brirovio.network.schema.FaqListSchema
import com.brirovio.network.schema.FeedbackRequest
import com.brirovio.network.schema.UserFeedbackSchema
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HelpService {
    @GET("api/v1.1/faq/")
    fun getFAQs() : Single<EndpointResponse<FaqListSchema>>

    @POST("api/v1.1/userFeedback/")
    fun postUserFeedBack(@Body feedback: FeedbackRequest)
            : Single<EndpointResponse<UserFeedbackSchema>>
}
