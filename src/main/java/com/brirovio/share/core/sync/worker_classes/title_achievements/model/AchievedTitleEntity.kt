/*
 * Local record of a title a user has earned, as filled from the server schema.
 */
package com.brirovio.share.core.sync.worker_classes.title_achievements.model

data class AchievedTitleEntity(
    val serverTitleId: Long,
    val categoryId: Long,
    val userId: Long,
    val titleId: Int,
    val titleAchievementTime: String? = null,
    val badgeType: String? = null
)
