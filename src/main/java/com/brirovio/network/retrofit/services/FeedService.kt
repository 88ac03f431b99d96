/*
 * Declares one call for the new post count under web/v1; its No-Authentication header makes
 * ServiceInterceptor send it without a bearer token, and TokenAuthenticator never retries it.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.schema.FeedSchema
import com.brirovio.network.wrapper.WrapperResponse
import io.reactivex.Single
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface FeedService {

    @GET("web/v1/new_post_count")
    @Headers("No-Authentication: true")
    fun getFeedPostCount(@QueryMap queryMap: HashMap<String, String>) : Single<WrapperResponse<FeedSchema>>

}
