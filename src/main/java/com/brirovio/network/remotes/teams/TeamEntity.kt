/*
 * Like PerformanceEntity, but an overview replaces the stats, and the leaderboard still defaults
 * to empty.
 */
package com.brirovio.network.remotes.teams

data class TeamEntity(
    val overview: TeamOverviewEntity,
    val leaderBoard : List<TopUserEntity> = emptyList()
)
