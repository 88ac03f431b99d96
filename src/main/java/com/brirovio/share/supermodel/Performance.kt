/*
 * Pairs overall statistics with a leaderboard list that defaults to empty.
 */
package com.brirovio.share.supermodel

data class Performance(
    val overallStats: TeamStats,
    val leaderBoard: List<TopUser> = emptyList()
)
