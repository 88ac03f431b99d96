/*
 * Converts achievement schemas received from the network into entity form, filling missing
 * nullable fields with defaults so callers only see non-null values. The public list mapper
 * applies the private per-item mapper to each element, keeping order and size.
 */
package com.brirovio.network.remotes.achievement

import com.brirovio.network.schema.AchievementSchema

fun List<AchievementSchema>.toAchievementList(): AchievementListEntity {
    return AchievementListEntity(map { it.toAchievement() })
}

/**
 * Missing ids become 0 and missing strings become empty. The remote's reverse mapping turns 0 and
 * blank values back into null.
 */
private fun AchievementSchema.toAchievement(): UserAchievementEntity {
    return UserAchievementEntity(
            userId=userId,
            causeId=causeId ?: 0L,
            badgeIdInProgress=badgeIdInProgress,
            badgeIdAchieved=badgeIdAchieved ?: 0L,
            categoryId=categoryId ?: 0L,
            parameterCompleted=parameterCompleted,
            achievementTime=achievementTime ?: "",
            badgeType=badgeType,
            clientAchievementId=clientAchievementId,
            badgeIsCompleted=badgeIsCompleted,
            serverAchievementId= serverAchievementId ?: 0L,
            causeTitle=causeTitle ?: "",
            )
}
