/*
 * Receives streak counters parsed from JSON, along with the user's id.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to zero, an empty string or false, which stays in place for absent keys.
 */
data class StreakSchema(
    @SerializedName("current_streak")
    val currentStreak: Int = 0,
    @SerializedName("current_streak_date")
    val currentStreakDate: String = "",
    @SerializedName("max_streak")
    val maxStreak: Int = 0,
    @SerializedName("streak_added")
    val streakAdded: Boolean = false,
    @SerializedName("user_id")
    val userId: Int = 0
)
