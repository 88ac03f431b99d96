/*
 * Maps one achievement record between JSON and Kotlin with Gson, binding each field to its
 * snake_case key through @SerializedName.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson creates instances without calling this constructor; fields
 * typed with ? accept JSON null.
 */
data class AchievementSchema (
        @SerializedName("achievement_time") val achievementTime: String?,
        @SerializedName("badge_id_achieved") val badgeIdAchieved: Long?,
        @SerializedName("badge_id_in_progress") val  badgeIdInProgress: Long,
        @SerializedName("badge_is_completed") val  badgeIsCompleted: Boolean,
        @SerializedName("badge_type") val badgeType: String,
        @SerializedName("category_id") val categoryId: Long?,
        @SerializedName("cause_id") val causeId: Long?,
        @SerializedName("cause_title") val causeTitle: String?,
        @SerializedName("client_achievement_id") val clientAchievementId: Long,
        @SerializedName("parameter_completed") val parameterCompleted: Double,
        @SerializedName("server_achievement_id") val serverAchievementId: Long?,
        @SerializedName("user_id") val userId: Long
)
