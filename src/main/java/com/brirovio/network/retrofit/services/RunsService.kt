/*
 * Declares the Retrofit calls for runs: paging through stored runs, reading a capping value for
 * the user's time zone offset, and uploading a run or a batch of its locations. Upload bodies are
 * prebuilt RequestBody values, so callers serialize them beforehand, and each Single sends its
 * request only on subscription.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.annotations.ApiV2
import com.brirovio.network.schema.LocationResponseSchema
import com.brirovio.network.schema.RunsResponseSchema
import com.brirovio.network.schema.WorkoutBucketSchema
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RunsService {

    @ApiV2
    @GET("api/v2/runs/")
    fun getNewRuns(
        @Query("client_version") clientVersion: String,
        @Query("page") pageNo: Int
    ): Single<WorkoutBucketSchema>

    /**
     * Retrofit drops a null query value, so is_flag is sent only when flagLabel is given; this
     * shares its path with getNewRuns.
     */
    @ApiV2
    @GET("api/v2/runs/")
    fun getRuns(@Query("is_flag") flagLabel: String?,
                @Query("page") pageNo: Int): Single<WorkoutBucketSchema>

    @ApiV2
    @GET("api/v2/capping")
    fun capping(@Query("timezone_offset") tzOffset:Int): Single<JsonElement>

    @ApiV2
    @POST("api/v2/runs/")
    fun postRun(@Body workout: RequestBody): Single<RunsResponseSchema>

    @ApiV1_1
    @POST("api/v1.1/runLocations/")
    fun postRunLocation(@Body workoutBatch: RequestBody): Single<LocationResponseSchema>

}
