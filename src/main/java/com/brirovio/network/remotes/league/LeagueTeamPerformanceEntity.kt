/*
 * Pairs a count with a leaderboard of top users.
 */
package com.brirovio.network.remotes.league

import com.brirovio.network.remotes.teams.TopUserEntity

/**
 * Nothing here ties count to leaderBoard's size.
 */
data class LeagueTeamPerformanceEntity(
        val count                   : Int,
        val leaderBoard             : List<TopUserEntity>
)
