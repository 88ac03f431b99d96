/*
 * Describes a team returned by a search, mapped from snake_case JSON keys.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every field but totalTeamMembers has a default, so Kotlin callers must pass that one;
 * userTeamStatus defaults to null, and the two team totals are var so they can change after
 * construction.
 */
data class SearchedTeam(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("invite_link") val inviteLink: String = "",
    @SerializedName("team_captain") val teamCaptain: String = "",
    @SerializedName("team_captain_id") val teamCaptainId: Long = 0,
    @SerializedName("team_description")val teamDescription: String = "",
    @SerializedName("team_logo") val teamLogo: String = "",
    @SerializedName("team_name")val teamName: String = "",
    @SerializedName("team_tag")val teamTag: String = "",
    @SerializedName("total_team_members")val totalTeamMembers: Int,
    @SerializedName("user_team_status")val userTeamStatus: String? = null,

    @SerializedName("team_total_workouts")var teamTotalWorkouts: Long = 0,
    @SerializedName("team_total_raised")var teamTotalRaised: Long = 0
)
