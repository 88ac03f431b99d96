/*
 * Reads the user's achieved titles and uploads a title list. The two calls target different API
 * versions, and the upload's reply stays raw JSON for the caller to parse.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.annotations.ApiV2
import com.brirovio.network.remotes.title.model.AchievedTitleSchema
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TitleService {

    @GET("api/v2/titles/")
    @ApiV2
    fun getTitles(): Single<List<AchievedTitleSchema>>

    @ApiV1_1
    @POST("api/v1.1/titles/")
    fun postTitles(@Body title_list: RequestBody): Single<JsonElement>

}
