package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * A title of the badge catalogue, earned by reaching goalNStars stars in its category.
 */
data class TitleSchema(
    @SerializedName("title_id")
    val titleId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("category_id")
    val categoryId: Long,
    @SerializedName("goal_n_stars")
    val goalNStars: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("winning_message")
    val winningMessage: String,
    @SerializedName("desc1")
    val desc1: String,
    @SerializedName("desc2")
    val desc2: String,
    @SerializedName("desc3")
    val desc3: String,
    @SerializedName("share_message")
    val shareMessage: String
)
