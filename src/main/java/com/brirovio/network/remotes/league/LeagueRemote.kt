/*
 * Declares the league network calls, each returning an RxJava Single that emits one result or an
 * error: registration, leaving a team, team and member leaderboards, open leagues and league
 * details.
 */
package com.brirovio.network.remotes.league

import com.google.gson.JsonElement
import com.brirovio.network.schema.ClosedLeagueTeamSchema
import com.brirovio.network.schema.GlobalLeaderBoardSchema
import com.brirovio.network.schema.LeagueRegistrationData
import com.brirovio.network.schema.LeagueTeamsBoardSchema
import com.brirovio.network.schema.OpenLeagueSchema
import io.reactivex.Single

interface LeagueRemote {

    fun registerForLeague(leagueRegistrationData: LeagueRegistrationData): Single<ClosedLeagueTeamSchema>

    /**
     * The result is raw JsonElement, so callers read the response themselves.
     */
    fun exitLeague(userId: Long, teamId: Long, isLogout: Boolean): Single<JsonElement>

    fun getLeague(pageLimit: String): Single<LeagueTeamsBoardSchema>

    fun getLeagueTeamMembersLeaderboard(teamId: Long): Single<GlobalLeaderBoardSchema>

    fun getAllOpenLeagues(): Single<List<OpenLeagueSchema>>

    fun getOpenLeagueDetails(id: Int): Single<OpenLeagueSchema>

    /**
     * The only call here that yields an entity rather than a schema type.
     */
    fun getLeagueDetails(id: Long): Single<LeagueDetailEntity>
}
