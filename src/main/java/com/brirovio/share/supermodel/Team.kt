/*
 * Pairs a TeamOverview with its TopUser leaderboard, which is empty unless given.
 */
package com.brirovio.share.supermodel

data class Team (
    val overview: TeamOverview,
    val leaderBoard: List<TopUser> = emptyList()
)
