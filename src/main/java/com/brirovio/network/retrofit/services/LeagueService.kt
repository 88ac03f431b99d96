/*
 * Retrofit calls for leagues: listing open leagues by type and reading one, reading impact league
 * details, joining a closed league, leaving a team, and fetching team and member leaderboards.
 * Most return typed schemas, while exitLeague returns raw Gson JSON. Joining posts a prebuilt
 * RequestBody to employeetoteam, and leaving sends form fields with PUT to that same path.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.schema.ClosedLeagueTeamSchema
import com.brirovio.network.schema.GlobalLeaderBoardSchema
import com.brirovio.network.schema.LeagueDetailSchema
import com.brirovio.network.schema.LeagueTeamsBoardSchema
import com.brirovio.network.schema.OpenLeagueSchema
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LeagueService {

    @ApiV1_1 @GET("api/v1.1/leagues/")
    fun getOpenLeagues(@Query("league_type") leagueType: String)
            : Single<List<OpenLeagueSchema>>

    /**
     * Takes an Int id, while getLeagueDetails takes a Long under a different path.
     */
    @ApiV1_1 @GET("api/v1.1/leagues/{leagueId}/")
    fun getOpenLeagueDetail(@Path("leagueId") id: Int) : Single<OpenLeagueSchema>

    @ApiV1_1 @GET("api/v1.1/impact-league/{leagueId}/")
    fun getLeagueDetails(@Path("leagueId") id: Long) : Single<LeagueDetailSchema>

    /**
     * All three fields are sent form-encoded as strings, so the caller passes isLogout as text.
     */
    @ApiV1_1 @FormUrlEncoded @PUT("api/v1.1/employeetoteam/")
    fun exitLeague(@Field("user") userId: String,
                   @Field("team_code") teamId: String,
                   @Field("is_logout") isLogout: String) : Single<JsonElement>

    /**
     * Filters come from the map, and each entry becomes one query parameter.
     */
    @ApiV1_1 @GET("api/v1.1/teamboard/")
    fun getLeagueTeamsLeaderBoard(@QueryMap map: Map<String, String>): Single<LeagueTeamsBoardSchema>

    /**
     * The members board reuses GlobalLeaderBoardSchema for a single team's members.
     */
    @ApiV1_1 @GET("api/v1.1/teamleaderboard/")
    fun getLeagueMembersLeaderBoard(@Query("team_id") teamId: String): Single<GlobalLeaderBoardSchema>

    @ApiV1_1 @POST("api/v1.1/employeetoteam/")
    fun registerForClosedLeague(@Body leagueRegistrationData: RequestBody)
            : Single<ClosedLeagueTeamSchema>
}
