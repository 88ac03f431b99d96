/*
 * Models a runs response: workout data, earned badges and titles, plus a capping section kept as a
 * raw JsonElement so callers must interpret its shape themselves.
 */
package com.brirovio.network.schema

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.brirovio.network.remotes.title.model.AchievedTitleSchema

data class RunsResponseSchema(
    @SerializedName("data")
    val data: WorkoutResponseSchema,
    @SerializedName("badges")
    val badges: List<AchievementSchema>,
    @SerializedName("titles")
    val titles: List<AchievedTitleSchema>,
    @SerializedName("capping")
    val capping: JsonElement
)
