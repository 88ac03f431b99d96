/*
 * Holds one team row of the leaderboard's "results" list: its captain, optional logo and invite
 * link, amount, run count, distance, member count and ranking.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Only teamLogo and inviteLink are typed nullable, yet Gson still leaves any other absent key null
 * or zero.
 */
data class LiteClosedLeagueTeamSchema(
    @SerializedName("team_id") val teamId: Long,
    @SerializedName("team_name") val teamName: String,
    @SerializedName("team_captain") val teamCaptain: String,
    @SerializedName("team_captain_email_id") val teamCaptainEmailId: String,
    @SerializedName("team_logo") val teamLogo: String?,
    @SerializedName("invite_link") val inviteLink: String?,
    @SerializedName("amount") val amount: Float,
    @SerializedName("team_run_count") val teamRunCount: Int,
    @SerializedName("distance") val distance: Float,
    @SerializedName("total_team_member") val totalTeamMember: Int,
    @SerializedName("ranking") val ranking: Int
)
