/*
 * Describes one badge as Gson reads it from JSON, with each snake_case key mapped onto a Kotlin
 * property. Gson fills the fields by reflection, so Kotlin's non-null types do not reject a key
 * that is missing from the JSON. badgeCategory is the only property declared nullable. starsCount
 * arrives as text, not as a number.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class Badge(
        @SerializedName("badge_id")
        val badgeId: Int,
        @SerializedName("badge_name")
        val badgeName: String,
        @SerializedName("badge_type")
        val badgeType: String,
        @SerializedName("badge_category")
        val badgeCategory: String?,
        @SerializedName("stars_count")
        val starsCount: String,
        @SerializedName("badge_image")
        val badgeImage: String,
        @SerializedName("description1")
        val description1: String,
        @SerializedName("description2")
        val description2: String,
        @SerializedName("description3")
        val description3: String,
        @SerializedName("badge_parameter")
        val badgeParameter: String,
        @SerializedName("description_inprogress")
        val descriptionInprogress: String,
        @SerializedName("share_badge_content")
        val shareBadgeContent: String
)
