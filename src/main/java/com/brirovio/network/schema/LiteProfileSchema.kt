/*
 * Holds a compact user profile that Gson reads from JSON, binding each property to its snake_case
 * key, with an optional nested subscription.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Only firstName has no default, so it must always be given; profilePicture is the one nullable
 * string, so callers must handle both null and empty.
 */
data class LiteProfileSchema(
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String = "",
    @SerializedName("profile_picture") val profilePicture: String? = "",
    @SerializedName("social_thumb") val socialThumb: String = "",
    @SerializedName("total_distance") val totalDistance: Double = 0.0,
    @SerializedName("total_raised") val totalRaised: Long = 0L,
    @SerializedName("ranking") val ranking: Int = 0,
    @SerializedName("subscription") val subscription: SubscriptionSchema? = null
)
