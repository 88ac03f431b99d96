/*
 * Holds a count and a team leaderboard as independent values.
 */
package com.brirovio.share.supermodel

data class LeaguePerformance(val count: Int, val leaderBoard: List<TopLeagueTeam>)
