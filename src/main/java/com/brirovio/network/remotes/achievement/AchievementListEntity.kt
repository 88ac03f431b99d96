/*
 * Holds a whole list of user achievements as a single value.
 */
package com.brirovio.network.remotes.achievement

data class AchievementListEntity(
        val list: List<UserAchievementEntity>
)
