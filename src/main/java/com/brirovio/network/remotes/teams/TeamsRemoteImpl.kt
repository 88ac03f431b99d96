/*
 * Implements TeamsRemote by passing every team call straight to the TeamsService endpoint and
 * returning its Single. For createTeam, getTeamDetails, getTeamList and getTeamMembers, a null
 * result is mapped to a NetworkException, so subscribers get an error instead of a value. Request
 * objects are turned into their request parameters before the call, and no state is kept between
 * calls.
 */
package com.brirovio.network.remotes.teams

import com.google.gson.JsonElement
import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.TeamsService
import com.brirovio.network.schema.LeaderBoardSchema
import com.brirovio.network.schema.MemberStatusSchema
import com.brirovio.network.schema.TeamCreateRequest
import com.brirovio.network.schema.TeamEditRequest
import com.brirovio.network.schema.TeamMemberSchema
import com.brirovio.network.schema.TeamSchema
import io.reactivex.Single

class TeamsRemoteImpl constructor(private val endpoint: TeamsService) : TeamsRemote {

    /**
     * getRequestParam() turns the create request into the parameters the endpoint takes.
     */
    override fun createTeam(team: TeamCreateRequest):Single<TeamSchema>{
        return endpoint.createTeam(team.getRequestParam())
                .map { it ?: throw NetworkException() }
    }

    /**
     * isViewTeam is passed through unchanged, and the raw JsonElement is left for the caller to
     * parse.
     */
    override fun getTeamDetails(teamId: Long, isViewTeam: Boolean): Single<JsonElement> {
        return endpoint.getTeamDetails(teamId, isViewTeam)
                .map { it ?: throw NetworkException() }
    }

    override fun getTeamList(): Single<List<TeamSchema>> {
        return endpoint.getTeamList()
                .map { it ?: throw NetworkException() }
    }

    override fun exitTeam(teamId: Long): Single<MemberStatusSchema> {
        return endpoint.exitTeam(teamId)
    }

    override fun editTeam(teamId: Long, editRequest: TeamEditRequest): Single<TeamSchema> {
        return endpoint.editTeam(teamId, editRequest.requestParam)
    }

    override fun getTeamLeaderBoard(teamId: Long): Single<LeaderBoardSchema> {
        return endpoint.getTeamLeaderBoard(teamId)
    }

    override fun getTeamMembers(teamId: Long): Single<List<TeamMemberSchema>> {
        return endpoint.getTeamMembers(teamId)
                .map { it ?: throw NetworkException()}
    }


}
