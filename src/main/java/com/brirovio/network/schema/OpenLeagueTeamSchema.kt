/*
 * Holds one entry of a league's teams array, read from JSON by Gson through the SerializedName
 * keys.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Captain, logo, description, invite link and createdAt are nullable; createdAt, the only
 * camelCase key, is read straight into a Date.
 */
data class OpenLeagueTeamSchema(
    @SerializedName("team_id")
    val teamId: Long,
    @SerializedName("team_name")
    val teamName: String,
    @SerializedName("team_code")
    val teamCode: String,
    @SerializedName("team_captain")
    val teamCaptain: String?,
    @SerializedName("team_logo")
    val teamLogo: String?,
    @SerializedName("invisible")
    val invisible: Boolean,
    @SerializedName("team_description")
    val teamDescription: String?,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("invite_link")
    val inviteLink: String?,
    @SerializedName("createdAt")
    val createdAt: Date?,
    @SerializedName("total_member")
    val totalMember: Int
)
