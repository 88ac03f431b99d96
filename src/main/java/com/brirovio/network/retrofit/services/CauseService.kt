/*
 * Retrofit calls for listing causes, filtered by whatever query parameters the caller puts in the
 * map, and for a cause's hall of fame as lite profiles.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.schema.CauseSchema
import com.brirovio.network.schema.LiteProfileSchema
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CauseService {
    @ApiV1_1 @GET("api/v1.1/causes/")
    fun getCauses(@QueryMap queryMap: Map<String, String>): Single<CauseSchema>

    /**
     * causeId fills the path segment, so 7 gives api/v1.1/causes/7/hallOfFame.
     */
    @ApiV1_1 @GET("api/v1.1/causes/{causeId}/hallOfFame")
    fun getHallOfFame(@Path("causeId") causeId: Long) : Single<List<LiteProfileSchema>>
}
