/*
 * Holds a leaderboard response, made up of its entries and totals across all users.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an empty instance means no entries and zero totals.
 */
data class LeaderBoardSchema(
    @SerializedName("results")
    val result: List<LiteProfileSchema> = listOf(),
    @SerializedName("total_raised")
    val totalRaised: Long = 0,
    @SerializedName("total_users")
    val totalUsers: Int = 0,
    @SerializedName("total_workouts")
    val totalWorkouts: Long = 0,
)
