/*
 * Describes one leaderboard entry as Gson reads it from JSON, with each property taking the
 * snake_case key named in its annotation.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Only email, profilePicture and subscription may be null, and subscription is the only property
 * with a default, so Kotlin callers may leave it out.
 */
data class LeaderBoardDataSchema(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("distance")
    val distance: Float,
    @SerializedName("email")
    val email: String?,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("gender_user")
    val genderUser: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("profile_picture")
    val profilePicture: String?,
    @SerializedName("ranking")
    val ranking: Int,
    @SerializedName("social_thumb")
    val socialThumb: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("subscription")
    val subscription: SubscriptionSchema? = null
)
