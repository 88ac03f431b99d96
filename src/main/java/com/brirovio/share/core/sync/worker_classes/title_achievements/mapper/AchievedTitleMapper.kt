/*
 * Builds one local achieved-title entity from its network schema by copying each of the six fields
 * one to one, with no conversion, defaulting or validation. The list mapper calls this for each
 * element.
 */
package com.brirovio.share.core.sync.worker_classes.title_achievements.mapper

import com.brirovio.network.remotes.title.model.AchievedTitleSchema
import com.brirovio.share.core.sync.worker_classes.title_achievements.model.AchievedTitleEntity
import com.brirovio.share.utils.EntityMapper

class AchievedTitleMapper : EntityMapper<AchievedTitleSchema, AchievedTitleEntity> {
    override fun mapFromEntity(entity: AchievedTitleSchema): AchievedTitleEntity {
        // The nullable achievement time and badge type pass through as they are, so a null in the
        // schema stays null here.
        return AchievedTitleEntity(
            serverTitleId = entity.serverTitleId,
            categoryId = entity.categoryId,
            userId = entity.userId,
            titleId = entity.titleId,
            titleAchievementTime = entity.titleAchievementTime,
            badgeType = entity.badgeType
        )
    }
}
