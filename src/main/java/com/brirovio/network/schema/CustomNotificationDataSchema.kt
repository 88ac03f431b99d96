/*
 * Carries a notification's team, post and feed details, which Gson reads from snake_case JSON
 * keys.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * feedId is an Int, while the other ids are Long.
 */
data class CustomNotificationDataSchema (

    @SerializedName("team_id")
    val teamId : Long,

    @SerializedName("post_id")
    val post_id : Long,

    @SerializedName("post_type")
    val postType : String,

    @SerializedName("is_captain")
    val isCaptain: Boolean,

    @SerializedName("feed_id")
    val feedId: Int
)
