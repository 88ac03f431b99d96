/*
 * Holds a team's aggregate totals, and every field defaults to zero, so TeamStatsEntity() is an
 * empty record.
 */
package com.brirovio.network.remotes.teams

data class TeamStatsEntity(

    val totalRaised:Double = 0.0,
    val totalUsers:Int = 0,
    val totalWorkouts:Int = 0
)
