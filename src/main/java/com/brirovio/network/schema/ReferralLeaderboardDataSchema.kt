/*
 * Holds one all-time leaderboard row as Gson reads it from JSON, with each snake_case key bound to
 * its property through @SerializedName.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Rank arrives as a string, not a number, and userId binds to Long.
 */
data class ReferralLeaderboardDataSchema(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("rank")
    val rank: String,
    @SerializedName("social_thumb")
    val socialThumb: String,
    @SerializedName("profile_picture")
    val profilePicture: String,
    @SerializedName("meals_shared")
    val mealsShared: Int
)
