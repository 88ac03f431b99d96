/*
 * Gson model of a passive-donation reply that bundles the donated runs with the badges and titles
 * returned alongside them.
 */
package com.brirovio.network.schema

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.brirovio.network.remotes.title.model.AchievedTitleSchema

/**
 * capping is kept as an untyped JsonElement, so reading its structure is left to the caller.
 */
data class PassiveDonationResponseSchema (
    @SerializedName("data")
    val data: List<PassiveDonationSchema>,
    @SerializedName("badges")
    val badges: List<AchievementSchema>,
    @SerializedName("titles")
    val titles: List<AchievedTitleSchema>,
    @SerializedName("capping")
    val capping: JsonElement
)
