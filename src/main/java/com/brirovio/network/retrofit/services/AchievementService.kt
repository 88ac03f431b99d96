/*
 * Retrofit declarations for reading achievements and posting updates to them, each returned as an
 * RxJava Single that runs the request when subscribed.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.annotations.ApiV2
import com.brirovio.network.schema.AchievementSchema
import com.brirovio.network.schema.UpdateAchievementResponseSchema
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AchievementService {

    @ApiV2 @GET("api/v2/achievements/")
    fun getAchievements(): Single<List<AchievementSchema>>

    /**
     * The body is a prebuilt RequestBody, so the caller serializes the list, and the reply is
     * parsed as a list of update results.
     */
    @ApiV1_1 @POST("api/v1.1/achievements/")
    fun postAchievements(@Body achievementList: RequestBody)
            : Single<List<UpdateAchievementResponseSchema>>

}
