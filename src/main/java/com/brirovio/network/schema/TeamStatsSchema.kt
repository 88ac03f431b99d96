/*
 * Holds a team's totals for money raised, users and workouts, which Gson reads from snake_case
 * JSON keys.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class TeamStatsSchema(
    @SerializedName("total_raised")
    val totalRaised: Double = 0.0,
    @SerializedName("total_users")
    val totalUsers: Int = 0,
    @SerializedName("total_workouts")
    val totalWorkouts: Int = 0
)
