/*
 * Reads the user's streak and writes it back with PUT. The PUT takes a RequestBody the caller has
 * already serialized, and its reply uses a different schema from the read.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.annotations.ApiV2
import com.brirovio.network.remotes.streak.model.StreakResponseSchema
import com.brirovio.network.schema.StreakSchema
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface StreakService {

    @GET("api/v2/streak/")
    @ApiV2
    fun getStreak(): Single<StreakSchema>

    @ApiV2
    @PUT("api/v2/streak/")
    fun putStreak(@Body streak: RequestBody): Single<StreakResponseSchema>
}
