/*
 * Groups a list of passive donations with an optional achievement list and an optional list of
 * achieved titles.
 */
package com.brirovio.share.network.models

import com.brirovio.network.remotes.achievement.AchievementListEntity
import com.brirovio.share.core.sync.worker_classes.title_achievements.model.AchievedTitleEntity

data class PassiveDonationEntity(
    val data: List<PassiveDonation>,
    val achievementListEntity: AchievementListEntity?,
    val achievedTitles: List<AchievedTitleEntity>?
)
