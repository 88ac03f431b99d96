/*
 * Team stats plus a leaderboard that defaults to empty when omitted.
 */
package com.brirovio.network.remotes.teams

data class PerformanceEntity(
    val overallStats: TeamStatsEntity,
    val leaderBoard : List<TopUserEntity> = emptyList()
)
