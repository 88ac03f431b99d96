/*
 * Pairs a count with a leaderboard list of TopUser entries.
 */
package com.brirovio.share.supermodel

data class LeagueTeamPerformance(val count: Int,
                                 val leaderBoard: List<TopUser>)
