/*
 * Groups one badge type with its badges and titles, read by Gson from a JSON object.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class BadgeSchema(
    @SerializedName("badge_type")
    val badgeType: String,
    @SerializedName("badges")
    val badgeList: List<Badge>,
    @SerializedName("titles")
    val titles: List<TitleSchema>
)
