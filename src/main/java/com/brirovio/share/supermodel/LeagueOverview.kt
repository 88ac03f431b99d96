/*
 * Pairs a league summary with its description and team list.
 */
package com.brirovio.share.supermodel

data class LeagueOverview(val leagueLite: LeagueLite, val description: String, val teamList: List<LeagueTeamLite>)
