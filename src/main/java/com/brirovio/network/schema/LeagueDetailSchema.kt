/*
 * Carries a league's name, schedule, type and display flags as read from JSON.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to an empty string, false or zero. The JSON key module fills leagueType,
 * and the dates and team size stay as raw strings.
 */
data class LeagueDetailSchema(
    @SerializedName("end_date")
    val endDate: String = "",
    @SerializedName("impactleague_name")
    val impactleagueName: String = "",
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("league_id")
    val leagueId: Long = 0,
    @SerializedName("module")
    val leagueType: String = "",
    @SerializedName("show_ads")
    val showAds: Boolean = false,
    @SerializedName("show_team_logo")
    val showTeamLogo: Boolean = false,
    @SerializedName("start_date")
    val startDate: String = "",
    @SerializedName("team_size")
    val teamSize: String = ""
)
