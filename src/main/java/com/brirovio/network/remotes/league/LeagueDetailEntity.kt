/*
 * League details whose defaults allow building it with no arguments, which gives zero, empty and
 * false values.
 */
package com.brirovio.network.remotes.league

data class LeagueDetailEntity (
    val id : Long = 0,
    val name : String = "",
    val isActive : Boolean = false,
    val type : String = "",
    val startDate : Long = 0,
    val endDate : Long = 0,
    val showTeamLogo : Boolean = false,
    val teamSize : Int = 0,
    val showAds : Boolean = false
)
