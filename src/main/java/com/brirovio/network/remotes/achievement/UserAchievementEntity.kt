/*
 * Non-null form of one achievement record. Zero ids and empty strings stand for fields that are
 * null in the schema, following the mappers in both directions.
 */
package com.brirovio.network.remotes.achievement

data class UserAchievementEntity(
        val userId: Long,
        val causeId: Long,
        val badgeIdInProgress: Long,
        val badgeIdAchieved: Long,
        val categoryId: Long,
        val parameterCompleted: Double,
        val achievementTime: String,
        val badgeType: String,
        val clientAchievementId: Long,
        val badgeIsCompleted: Boolean,
        val serverAchievementId: Long,
        val causeTitle: String
)
