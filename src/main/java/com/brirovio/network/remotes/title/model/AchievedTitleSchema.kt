/*
 * Holds one achieved title as decoded from the server's snake_case JSON keys.
 */
package com.brirovio.network.remotes.title.model

import com.google.gson.annotations.SerializedName

data class AchievedTitleSchema (
    @SerializedName("server_title_id") val serverTitleId : Long,
    @SerializedName("category_id") val categoryId :Long,
    @SerializedName("user_id") val userId : Long,
    @SerializedName("title_id") val titleId : Int,
    @SerializedName("title_achievement_time") val titleAchievementTime : String? = null,
    @SerializedName("badge_type") val badgeType : String? = null
)
