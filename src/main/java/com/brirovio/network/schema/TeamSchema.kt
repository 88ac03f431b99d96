/*
 * Describes one team as read from JSON by Gson. Each property is bound to its JSON key by
 * SerializedName, and the nested team_stats and leaderboard values are parsed into their own
 * schema types.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can build the object through it, so keys missing from the payload keep these defaults. The id is
 * read from either an id or a team_id key. Only the two totals are var, so they can be changed
 * after parsing.
 */
data class TeamSchema constructor(
    @SerializedName("createdAt") val createdAt: String? = "",
    @SerializedName(value = "id", alternate = ["team_id"]) val id: Long = 0,
    @SerializedName("impactleague_id") val impactleagueId: Long = 0,
    @SerializedName("invisible") val invisible: Boolean = false,
    @SerializedName("is_captain") val isCaptain: Boolean = false,
    @SerializedName("is_vice_captain") val isViceCaptain: Boolean = false,
    @SerializedName("invite_link") val inviteLink: String? = "",
    @SerializedName("is_active") val isActive: Boolean = false,
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("team_captain") val teamCaptain: String? = "",
    @SerializedName("team_captain_email_id") val teamCaptainEmailId: String? = "",
    @SerializedName("team_captain_id") val teamCaptainId: Long = 0,
    @SerializedName("team_captain_phone") val teamCaptainPhone: String? = "",
    @SerializedName("team_code") val teamCode: String? = "",
    @SerializedName("team_description") val teamDescription: String? = "",
    @SerializedName("team_logo") val teamLogo: String? = "",
    @SerializedName("team_max_size") val teamMaxSize: Int = 0,
    @SerializedName("team_name") val teamName: String? = "",
    @SerializedName("team_tag") val teamTag: String? = "",
    @SerializedName("team_type") val teamType: String? = "",
    @SerializedName("updatedAt") val updatedAt: String? = "",
    @SerializedName("team_stats") val teamStats: TeamStatsSchema = TeamStatsSchema(),
    @SerializedName("leaderboard") val leaderBoard: List<LiteProfileSchema> = emptyList(),
    @SerializedName("team_total_members") val teamTotalMembers: Int = 0,
    @SerializedName("team_total_workouts") var teamTotalWorkouts: Long = 0,
    @SerializedName("team_total_raised") var teamTotalRaised: Long = 0,
)
