/*
 * Converts a list of network achieved-title schemas into local entities by delegating each item to
 * a single-item mapper, so order and size are kept and an empty list gives an empty list.
 */
package com.brirovio.share.core.sync.worker_classes.title_achievements.mapper

import com.brirovio.network.remotes.title.model.AchievedTitleSchema
import com.brirovio.share.core.sync.worker_classes.title_achievements.model.AchievedTitleEntity
import com.brirovio.share.utils.EntityMapper

class AchievedTitleListMapper : EntityMapper<List<AchievedTitleSchema>, List<AchievedTitleEntity>> {
    /**
     * One mapper is created with the list mapper and reused for every element.
     */
    private val achievedTitleMapper = AchievedTitleMapper()

    override fun mapFromEntity(entity: List<AchievedTitleSchema>): List<AchievedTitleEntity> {
        return entity.map { achievedTitle ->
            achievedTitleMapper.mapFromEntity(achievedTitle)
        }
    }
}
