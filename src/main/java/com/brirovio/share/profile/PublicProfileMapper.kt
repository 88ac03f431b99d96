/*
 * Converts a public profile network schema into the PublicUserProfile model. Each non-null
 * achievement is copied field by field into a new UserAchievement, the nested profile is handed to
 * UserProfileMapper, and the subscription is rebuilt from its end time and type.
 */
package com.brirovio.share.profile

import com.brirovio.network.remotes.user.Subscription
import com.brirovio.network.schema.PublicProfileSchema
import com.brirovio.share.profile.model.PublicUserProfile
import com.brirovio.share.profile.model.UserAchievement
import com.brirovio.share.utils.EntityMapper

import java.util.ArrayList

class PublicProfileMapper: EntityMapper<PublicProfileSchema, PublicUserProfile> {
    override fun mapFromEntity(entity: PublicProfileSchema): PublicUserProfile {
        val publicUserProfile = PublicUserProfile()
        publicUserProfile.userAchievements = ArrayList()
        // Null entries in the achievement list are skipped rather than mapped.
        entity.userAchievement.filterNotNull().forEach {
            val userAchievement = UserAchievement()
            userAchievement.userId = it.userId
            // Nullable ids become Int, with 0 standing for absent; a null causeId, for example,
            // maps to 0.
            userAchievement.causeId = it.causeId?.toInt() ?: 0
            userAchievement.badgeIdInProgress = it.badgeIdInProgress
            // Unlike the other ids, a null badgeIdAchieved throws NullPointerException and aborts
            // the mapping of the whole profile.
            userAchievement.badgeIdAchieved = it.badgeIdAchieved!!
            userAchievement.categoryId = it.categoryId?.toInt() ?: 0
            userAchievement.parameterCompleted = it.parameterCompleted
            userAchievement.badgeType = it.badgeType
            userAchievement.clientAchievementId = it.clientAchievementId.toInt()
            userAchievement.serverAchievementId = it.serverAchievementId?.toInt() ?: 0
            userAchievement.causeTitle = it.causeTitle
            publicUserProfile.userAchievements.add(userAchievement)
        }

        publicUserProfile.userProfile = UserProfileMapper().mapFromEntity(entity.userProfile)
        // Left null when the schema has no subscription; otherwise a new Subscription is built
        // from its endTime and type.
        publicUserProfile.subscription = entity.subscription?.let { Subscription(
            entity.subscription?.endTime, entity.subscription?.type) }
        return publicUserProfile
    }

}
