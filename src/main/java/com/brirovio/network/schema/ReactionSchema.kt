/*
 * Holds one user's reaction entry as Gson reads it: name, picture, count and update time.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave zeros or empty strings.
 */
data class ReactionSchema(
    @SerializedName("first_name")
    val firstName: String? = "",
    @SerializedName("last_name")
    val lastName: String? = "",
    @SerializedName("profile_picture")
    val profilePicture: String? = "",
    @SerializedName("reaction_count")
    val reactionCount: Int = 0,
    @SerializedName("update_at")
    val updateAt: Long = 0L,
    @SerializedName("user_id")
    val userId: Long = 0L
)
