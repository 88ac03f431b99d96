/*
 * Mutable holder for one achievement record; every field has a default, so an instance can be
 * created empty and filled field by field.
 */
package com.brirovio.share.profile.model

class UserAchievement {
    var clientAchievementId = 0
    var causeTitle: String? = null
    var causeId: Int? = null
    var userId: Long = 0
    var badgeIdInProgress: Long = 0
    var badgeIdAchieved: Long? = null
    var achievementTime: String? = null
    var parameterCompleted = 0.0
    var categoryId: Int? = null
    var badgeIsCompleted = false
    var badgeType: String? = null
    var serverAchievementId = 0
}
