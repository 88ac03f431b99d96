/*
 * Pairs a LeagueTeam with an integer rank that this class does not validate.
 */
package com.brirovio.share.supermodel

data class TopLeagueTeam(
    val team: LeagueTeam,
    val rank: Int
)
