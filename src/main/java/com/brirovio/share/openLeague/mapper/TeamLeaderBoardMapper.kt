/*
 * Maps a global leaderboard response to a TeamLeaderBoard, copying the total count and converting
 * each leaderboard entry into a MemberDetails in response order. The social thumbnail and the
 * profile picture are kept as two separate image fields.
 */
package com.brirovio.share.openLeague.mapper

import com.brirovio.network.remotes.user.Subscription
import com.brirovio.network.schema.GlobalLeaderBoardSchema
import com.brirovio.share.network.models.TeamLeaderBoard
import com.brirovio.share.utils.EntityMapper

class TeamLeaderBoardMapper : EntityMapper<GlobalLeaderBoardSchema, TeamLeaderBoard> {
    override fun mapFromEntity(entity: GlobalLeaderBoardSchema): TeamLeaderBoard {
        var leaderBoard = TeamLeaderBoard()
        leaderBoard.count = entity.count
        // The list is assigned before the loop so the safe-call add below always runs; an empty
        // response leaves it empty.
        leaderBoard.membersList = ArrayList<TeamLeaderBoard.MemberDetails>()
        entity.leaderBoardSchemaList.forEach {
            with(leaderBoard.membersList){
                val memberDetails = TeamLeaderBoard.MemberDetails()
                memberDetails.id = it.userId
                memberDetails.ranking = it.ranking
                memberDetails.firstName = it.firstName
                memberDetails.lastName = it.lastName
                memberDetails.imageUrl = it.socialThumb
                memberDetails.profilePictureUrl = it.profilePicture
                memberDetails.gender = it.genderUser
                memberDetails.distance = it.distance
                memberDetails.amount = it.amount
                // A new Subscription is built only when the entry has one, copying its end time
                // and type; otherwise the member's subscription stays null.
                memberDetails.subscription = if (it.subscription != null) Subscription(
                    endTime = it.subscription?.endTime,
                    type = it.subscription?.type
                ) else null

                // Inside with, this is membersList, so each member is appended in ranking-response
                // order.
                this?.add(memberDetails)
            }
        }
        return leaderBoard
    }
}
