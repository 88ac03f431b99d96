/*
 * Describes one team member parsed from JSON, with approval, captain flags and an optional nested
 * SubscriptionSchema.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and keys missing from the JSON
 * keep these defaults.
 */
data class TeamMemberSchema(
    @SerializedName("approval") val approval: String? = "",
    @SerializedName("first_name") val firstName: String? = "",
    @SerializedName("is_captain") val isCaptain: Boolean = false,
    @SerializedName("is_logout") val isLogout: Boolean = false,
    @SerializedName("is_vice_captain") val isViceCaptain: Boolean = false,
    @SerializedName("last_name") val lastName: String? = "",
    @SerializedName("profile_picture") val profilePicture: String? = "",
    @SerializedName("team_id") val teamId: Long = 0,
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("subscription") val subscription: SubscriptionSchema? = null
)
