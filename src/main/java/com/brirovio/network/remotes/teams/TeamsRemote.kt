/*
 * Declares the remote team operations, each returning an RxJava Single that emits one response or
 * an error. Most calls return typed schemas, but team details arrive as a raw Gson JsonElement.
 */
package com.brirovio.network.remotes.teams

import com.google.gson.JsonElement
import com.brirovio.network.schema.LeaderBoardSchema
import com.brirovio.network.schema.MemberStatusSchema
import com.brirovio.network.schema.TeamCreateRequest
import com.brirovio.network.schema.TeamEditRequest
import com.brirovio.network.schema.TeamMemberSchema
import com.brirovio.network.schema.TeamSchema
import io.reactivex.Single

interface TeamsRemote {

    fun createTeam(team: TeamCreateRequest): Single<TeamSchema>

    fun getTeamList(): Single<List<TeamSchema>>

    /**
     * The raw JsonElement leaves parsing to the caller, and isViewTeam is only passed through
     * here.
     */
    fun getTeamDetails(teamId: Long, isViewTeam: Boolean): Single<JsonElement>

    fun getTeamMembers(teamId: Long): Single<List<TeamMemberSchema>>

    fun getTeamLeaderBoard(teamId: Long): Single<LeaderBoardSchema>

    fun exitTeam(teamId: Long): Single<MemberStatusSchema>

    fun editTeam(teamId: Long, editRequest: TeamEditRequest): Single<TeamSchema>
}
