/*
 * Holds league-wide totals: team count against a limit, distance, amount raised, workouts and
 * users.
 */
package com.brirovio.share.supermodel

data class LeagueStats(
        val teamCount: Int,
        val teamLimit: Int,
        val totalDistance: Double,
        val totalRaised: Long,
        val totalWorkouts: Int,
        val totalUsers: Long
)
