/*
 * Holds the streak badge list Gson reads from a response, which may be null.
 */
package com.brirovio.network.remotes.streak.model

import com.google.gson.annotations.SerializedName
import com.brirovio.network.schema.AchievementSchema

data class StreakResponseSchema(@SerializedName("streak_badge") val badges: List<AchievementSchema>?)
