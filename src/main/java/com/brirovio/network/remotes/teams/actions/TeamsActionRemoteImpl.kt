/*
 * Implements TeamActionsRemote over TeamsService: it searches teams page by page, sends join
 * requests and changes a member's status. changeUserStatus is the single entry point for member
 * actions and sends each MemberStatusAction to a helper. The join-request helpers answer with a
 * fixed status string, the promote and demote helpers set the vice-captain flag through
 * MakeViceCaptain, and KICK reuses the public kickMember. Nothing is stored between calls.
 */
package com.brirovio.network.remotes.teams.actions

import com.brirovio.network.NetworkException
import com.brirovio.network.remotes.teams.MemberStatusAction
import com.brirovio.network.retrofit.services.TeamsService
import com.brirovio.network.schema.MakeViceCaptain
import com.brirovio.network.schema.MemberStatusSchema
import com.brirovio.network.schema.TeamSearchBucketSchema
import io.reactivex.Completable
import io.reactivex.Single

class TeamsActionRemoteImpl constructor(private val endpoint: TeamsService) : TeamActionsRemote {

    /**
     * Page 0 starts a new search by name and ignores nextUrl; any other page follows nextUrl and
     * ignores teamName, so callers must supply nextUrl for later pages. A null result becomes a
     * NetworkException.
     */
    override fun searchTeam(page: Int, teamName: String, nextUrl: String?): Single<TeamSearchBucketSchema> {
        val observable = if (page == 0) {
            endpoint.searchTeam(teamName)
        } else {
            endpoint.searchTeamNextPage(nextUrl)
        }
        return observable.map { it ?: throw NetworkException() }
    }

    override fun requestToJoin(teamId: Long): Completable{
        return endpoint.sendJoinRequest(teamId)
                .map {
                    when(it.code){
                        200, 202 ->
                            throw NetworkException(it.code, it.data?.result)
                        201 ->
                            throw NetworkException(it.code)
                        else ->
                            throw  NetworkException(it.code, it.data?.result)
                    }
                }.toCompletable()
    }

    override fun changeUserStatus(teamId: Long, userId: Long, action: MemberStatusAction): Single<MemberStatusSchema> {
        // The when has no else branch, so adding a MemberStatusAction value will not compile until
        // it is handled here.
        return when (action) {
            MemberStatusAction.APPROVE -> approveJoinRequest(teamId, userId)
            MemberStatusAction.DENY -> denyJoinRequest(teamId, userId)
            MemberStatusAction.PROMOTE -> promoteMember(teamId, userId)
            MemberStatusAction.DEMOTE -> demoteMember(teamId, userId)
            MemberStatusAction.KICK -> kickMember(teamId, userId)
        }

    }

    override fun kickMember(teamId: Long, memberId: Long): Single<MemberStatusSchema> {
        return endpoint.kickTeamMember(teamId, memberId)
    }

    private fun approveJoinRequest(teamId: Long, userId: Long): Single<MemberStatusSchema> {
        return endpoint.respondToJoinRequest(teamId, userId, "approved")
    }

    private fun denyJoinRequest(teamId: Long, userId: Long): Single<MemberStatusSchema> {
        return endpoint.respondToJoinRequest(teamId, userId, "denied")
    }

    /**
     * PROMOTE and DEMOTE use the same endpoint and differ only in the MakeViceCaptain flag: true
     * promotes, false demotes.
     */
    private fun promoteMember(teamId: Long, userId: Long): Single<MemberStatusSchema>{
        return endpoint.changeMemberStatus(teamId, userId, MakeViceCaptain(true).requestParam)
    }

    private fun demoteMember(teamId: Long, userId: Long): Single<MemberStatusSchema> {
        return endpoint.changeMemberStatus(teamId, userId, MakeViceCaptain(false).requestParam)
    }

}
