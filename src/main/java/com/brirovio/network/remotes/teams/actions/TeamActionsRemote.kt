package com.brirovio.network.remotes.teams.actions

import com.brirovio.network.remotes.teams.MemberStatusAction
import com.brirovio.network.schema.MemberStatusSchema
import com.brirovio.network.schema.TeamSearchBucketSchema
import io.reactivex.Completable
import io.reactivex.Single

interface TeamActionsRemote {

    /**
     * Search Team based on the next URL or page
     *
     */
    fun searchTeam(page: Int, teamName: String,  nextUrl: String?): Single<TeamSearchBucketSchema>

    /**
     * Send a join request to join
     * @param teamId
     */
    fun requestToJoin(teamId: Long): Completable

    /**
     * Change the role of a member
     * @param teamId
     * @param userId
     * @param action
     */
    fun changeUserStatus(teamId: Long, userId: Long, action: MemberStatusAction): Single<MemberStatusSchema>

    /**
     * Removes a member; it behaves the same as changeUserStatus with KICK.
     */
    fun kickMember(teamId: Long, memberId: Long): Single<MemberStatusSchema>
}
