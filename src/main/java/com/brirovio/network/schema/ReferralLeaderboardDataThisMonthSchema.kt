/*
 * Holds one monthly leaderboard row from JSON through Gson, with the same keys as the all-time row
 * but an Int userId.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Gson matches properties by key name, so their declaration order does not affect parsing.
 */
data class ReferralLeaderboardDataThisMonthSchema(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("meals_shared")
    val mealsShared: Int,
    @SerializedName("rank")
    val rank: String,
    @SerializedName("social_thumb")
    val socialThumb: String,
    @SerializedName("profile_picture")
    val profilePicture: String
)
