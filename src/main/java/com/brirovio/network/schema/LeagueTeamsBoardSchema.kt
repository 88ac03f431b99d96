/*
 * Describes one league leaderboard response as Gson reads it: league settings, banners and popup
 * content, totals across teams, the count and limit fields, and the team rows taken from the JSON
 * key "results", each mapped to LiteClosedLeagueTeamSchema.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class LeagueTeamsBoardSchema(
    @SerializedName("impactleague_id") val impactleagueId: Int,
    @SerializedName("impactleague_name") val impactleagueName: String,
    @SerializedName("impactleague_is_active") val impactleagueIsActive: Boolean,
    @SerializedName("impactleague_start_date") val impactleagueStartDate: Long,
    @SerializedName("impactleague_end_date") val impactleagueEndDate: Long,
    @SerializedName("duration") val duration: Int,
    @SerializedName("impactleague_banner") val impactleagueBanner: String,
    @SerializedName("show_team_logo") val showTeamLogo: Boolean,
    @SerializedName("impactleague_logo") var leagueLogo: String? = "",
    @SerializedName("league_type") val leagueType: String,
    @SerializedName("count") val count: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("impactleague_more_banners") val impactleagueMoreBanners: List<String>?,
    @SerializedName("league_popup_content") val leaguePopupContent: String?,
    @SerializedName("league_popup_image") val leaguePopupImage: String?,
    @SerializedName("league_theme_color") val leagueThemeColor: String?,
    @SerializedName("leaderboard_primary_metric") val leaderboardPrimaryMetric: String,
    @SerializedName("total_distance") val totalDistance: Float,
    @SerializedName("total_amount") val totalAmount: Float,
    @SerializedName("total_runs") val totalRuns: Int,
    @SerializedName("total_members") val totalMembers: Int,
    @SerializedName("results") val liteClosedLeagueTeamSchemaList: List<LiteClosedLeagueTeamSchema>
)
