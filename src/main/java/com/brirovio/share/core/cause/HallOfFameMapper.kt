/*
 * Turns a list of lite profile records into HallOfFameUsers, one per record and in the same order;
 * an empty input gives an empty list.
 */
package com.brirovio.share.core.cause

import com.brirovio.network.remotes.user.Subscription
import com.brirovio.network.schema.LiteProfileSchema
import com.brirovio.share.core.cause.model.HallOfFameUsers
import com.brirovio.share.utils.EntityMapper

class HallOfFameMapper: EntityMapper<List<LiteProfileSchema>, List<HallOfFameUsers>> {
    override fun mapFromEntity(entity: List<LiteProfileSchema>): List<HallOfFameUsers> {
        val hallOfFameList =  ArrayList<HallOfFameUsers>()
        entity.map { liteProfileSchema ->
            hallOfFameList.add(HallOfFameUsers().apply {
                userId = liteProfileSchema.userId
                firstName = liteProfileSchema.firstName
                lastName = liteProfileSchema.lastName
                profilePic = liteProfileSchema.profilePicture
                // socialThumb goes to socialThumbUrl and totalRaised goes to totalRaisedAmount.
                socialThumbUrl = liteProfileSchema.socialThumb
                totalRaisedAmount = liteProfileSchema.totalRaised
                // A new Subscription copying endTime and type is built only when the profile has
                // one; otherwise subscription stays null.
                subscription = when(liteProfileSchema.subscription != null){
                    true ->  Subscription(
                        endTime = liteProfileSchema.subscription?.endTime,
                        type = liteProfileSchema.subscription?.type
                    )
                    false -> null
                }
            })
        }
        return hallOfFameList
    }

}
