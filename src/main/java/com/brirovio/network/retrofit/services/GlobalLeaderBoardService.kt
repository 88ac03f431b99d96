/*
 * Retrofit calls for the global leaderboard, chosen by interval and ordering query values, and for
 * the user's rank over an interval, each wrapped in EndpointResponse.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.EndpointResponse
import com.brirovio.network.schema.GlobalLeaderBoardSchema
import com.brirovio.network.schema.UserRankSchema
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GlobalLeaderBoardService {

    @GET("api/v1.1/leaderboard/")
    fun getGlobalLeaderboardData(@Query("interval") interval: String,
                                 @Query("orderby") orderBy: String) : Single<EndpointResponse<GlobalLeaderBoardSchema>>

    /**
     * Takes no user id; the only user-specific data sent is the bearer token that
     * ServiceInterceptor adds.
     */
    @GET("api/v1.1/leaderboard/user_rank/")
    fun getUserGlobalRank(@Query("interval") interval: String)
            : Single<EndpointResponse<UserRankSchema>>

}
