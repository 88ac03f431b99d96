/*
 * Pairs a user's profile with a list of achievements, whose entries may be null, and an optional
 * subscription, as read by Gson.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class PublicProfileSchema(
    @SerializedName("user_achievement")
    val userAchievement: List<AchievementSchema?>,
    @SerializedName("user_profile")
    val userProfile: UserProfileSchema,
    @SerializedName("subscription")
    val subscription: SubscriptionSchema? = null
)
