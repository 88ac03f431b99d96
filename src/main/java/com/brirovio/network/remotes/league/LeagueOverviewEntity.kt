/*
 * Holds one league's overview as read-only properties: start, end and duration as strings, display
 * flags, popup text and image, banners, theme and the teams as LeagueTeamLiteEntity values.
 */
package com.brirovio.network.remotes.league

data class LeagueOverviewEntity(
    val id : Int,
    val name : String,
    val isActive : Boolean,
    val startDate : String,
    val endDate : String,
    val duration : String,
    val bannersList : List<String>,
    val isTeamImageVisible : Boolean,
    val type : String,
    val popupContent : String,
    val popupImageUrl : String,
    val themeColor: String,
    val primaryMetric: String,
    val description: String,
    val companyName: String,
    val teamList: List<LeagueTeamLiteEntity>
)
