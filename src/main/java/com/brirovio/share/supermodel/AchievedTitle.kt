package com.brirovio.share.supermodel

/**
 * This is the entity for Title achieved by the user
 */
data class AchievedTitle(
    val id: Long,
    val userId : Long,
    val clientTitleId : Long,
    val serverTitleId : Long,
    val categoryId: Long,
    val badgeType: String,
    val titleAchievementTime: String
)
