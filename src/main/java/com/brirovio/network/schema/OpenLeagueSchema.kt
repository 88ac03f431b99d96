/*
 * Holds one league as read from JSON, where Gson maps each key named in a SerializedName
 * annotation onto its Kotlin property and turns the nested teams array into a list of team
 * records.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Only popup content, popup image, theme color and description are nullable; the JSON key teams
 * fills openLeagueTeams, not a same-named property.
 */
data class OpenLeagueSchema(
    @SerializedName("id")
    val id: Long,
    @SerializedName("impactleague_name")
    val impactleagueName: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("team_size")
    val teamSize: Long,
    @SerializedName("allow_all_cause")
    val allowAllCause: Boolean,
    @SerializedName("module")
    val module: String,
    @SerializedName("show_team_logo")
    val showTeamLogo: Boolean,
    @SerializedName("impactleague_banner")
    val impactleagueBanner: String,
    @SerializedName("league_popup_content")
    val leaguePopupContent: String?,
    @SerializedName("league_popup_image")
    val leaguePopupImage: String?,
    @SerializedName("league_theme_color")
    val leagueThemeColor: String?,
    @SerializedName("leaderboard_primary_metric")
    val leaderboardPrimaryMetric: String,
    @SerializedName("impactleague_description")
    val impactleagueDescription: String?,
    @SerializedName("teams")
    val openLeagueTeams: List<OpenLeagueTeamSchema>,
    @SerializedName("company_name")
    val companyName: String
)
