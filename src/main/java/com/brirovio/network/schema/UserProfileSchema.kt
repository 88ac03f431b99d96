/*
 * Gson data holder for a user's profile, mapping snake_case JSON keys such as total_distance and
 * meals_shared onto Kotlin properties through @SerializedName.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so there is no no-argument constructor and Gson builds the object
 * without running the Kotlin constructor; a missing key then leaves its field null or zero,
 * whatever its declared type.
 */
data class UserProfileSchema (
    @SerializedName("achieved_title_1")
    val achievedTitle1: Long,

    @SerializedName("achieved_title_2")
    val achievedTitle2: Long?,

    @SerializedName("birthday")
    val birthday: String?,

    @SerializedName("current_streak")
    val currentStreak: Int,

    @SerializedName("email")
    val email: String,

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("gender_user")
    val genderUser: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("max_streak")
    val maxStreak: Int,

    @SerializedName("meals_shared")
    val mealsShared: Int,

    @SerializedName("phone_number")
    val phoneNumber: String?,

    @SerializedName("profile_picture")
    val profilePicture: String?,

    @SerializedName("social_thumb")
    val socialThumb: String,

    @SerializedName("total_amount")
    val totalAmount: Double,

    @SerializedName("total_distance")
    val totalDistance: Double,

    @SerializedName("total_workouts")
    val totalWorkouts: Double,

    @SerializedName("user_bio")
    val userBio: String,

    @SerializedName("user_id")
    val userId: Long
)
