/*
 * Aggregate team figures whose zero defaults make TeamStats() the value TeamOverview uses by
 * default.
 */
package com.brirovio.share.supermodel

data class TeamStats(
    val totalRaised: Double = 0.0,
    val totalUsers: Int = 0,
    val totalWorkouts: Int = 0
)
