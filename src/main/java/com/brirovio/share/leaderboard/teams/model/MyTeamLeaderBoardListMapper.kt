/*
 * Turns a leaderboard schema from the network layer into a MyTeamLeaderBoardList. The three totals
 * are copied directly, and each result row becomes a MyTeamUserLeaderBoard.
 */
package com.brirovio.share.leaderboard.teams.model

import com.brirovio.network.remotes.user.Subscription
import com.brirovio.network.schema.LeaderBoardSchema
import com.brirovio.share.utils.EntityMapper

class MyTeamLeaderBoardListMapper: EntityMapper<LeaderBoardSchema, MyTeamLeaderBoardList> {

    override fun mapFromEntity(entity: LeaderBoardSchema): MyTeamLeaderBoardList {
        val teamLeaderBoardList = MyTeamLeaderBoardList()
        teamLeaderBoardList.totalUser = entity.totalUsers
        teamLeaderBoardList.totalWorkouts = entity.totalWorkouts
        teamLeaderBoardList.totalRaised = entity.totalRaised
        // A new list is assigned before the loop, so the output holds one entry per schema row in
        // the same order; an empty result gives an empty list.
        teamLeaderBoardList.teamUserLeaderBoards = ArrayList();
        for ( item in entity.result) {
            teamLeaderBoardList.teamUserLeaderBoards.add(
                MyTeamUserLeaderBoard().apply {
                    userId = item.userId
                    firstName = item.firstName
                    lastName = item.lastName
                    profilePicture = item.profilePicture
                    totalRaised = item.totalRaised
                    // Builds a new Subscription from the row's end time and type; a row without a
                    // subscription maps to null.
                    subscription = if (item.subscription != null) Subscription(item.subscription?.endTime, item.subscription?.type) else null
                }
            )
        }
        return teamLeaderBoardList
    }
}
