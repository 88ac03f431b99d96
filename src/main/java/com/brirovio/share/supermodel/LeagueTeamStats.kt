/*
 * Per-team totals of amount, workouts, distance and users; createdAt stays text.
 */
package com.brirovio.share.supermodel

data class LeagueTeamStats(
        val amount: Long,
        val totalWorkouts: Int,
        val totalDistance: Double,
        val totalUsers: Long,
        val createdAt:String = ""
)
