/*
 * Holds one referred friend as Gson reads it from JSON, with first and last names kept as separate
 * fields.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * dateJoined stays the raw string from JSON, and nothing here parses it into a date.
 */
data class ReferredFriendSchema(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("profile_picture")
    val profilePicture: String,
    @SerializedName("social_thumb")
    val socialThumb: String,
    @SerializedName("meals_shared")
    val mealsShared: Int,
    @SerializedName("date_joined")
    val dateJoined: String
)
