package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * This class helps in serialization of JSON
 */
data class UserDetailSchemaItem (
    @SerializedName(value = "sign_up") val signUp: Boolean,

    @SerializedName(value = "auth_token") val authToken: String?,

    @SerializedName(value = "user_joined_after_smc_start") val userJoinedAfterSmcStart: Boolean,

    @SerializedName(value = "referrer_details") val referrerDetails: ReferrerDetailsSchema?,

    @SerializedName(value = "league_id") val leagueId: Int,

    @SerializedName(value = "team_code") val teamCode: Int,

    @SerializedName(value = "user_id") val userId: Long,

    @SerializedName(value = "first_name") val firstName: String?,

    @SerializedName(value = "last_name") val lastName: String?,

    @SerializedName(value = "gender_user") val genderUser: String?,

    @SerializedName(value = "email") val email: String?,

    @SerializedName(value = "profile_picture") val profilePicture: String?,

    @SerializedName(value = "phone_number") val phoneNumber: String?,

    @SerializedName(value = "my_refer_code") val myReferCode: String?,

    @SerializedName(value = "refer_code_used") val referCodeUsed: String?,

    @SerializedName(value = "address") val address: String?,

    @SerializedName(value = "meals_shared") val mealsShared: Long,

    @SerializedName(value = "locality_user") val localityUser: String?=null,

    @SerializedName(value = "city") val city: String?,

    @SerializedName(value = "state") val state: String?,

    @SerializedName(value = "country") val country: String?,

    @SerializedName(value = "device_id") val deviceId: String?,

    @SerializedName(value = "social_thumb") val socialThumb: String?,

    @SerializedName(value = "birthday") val birthday: String?,

    @SerializedName(value = "body_height") val bodyHeight: Int,

    @SerializedName(value = "body_weight") val bodyWeight: Float,

    @SerializedName(value = "date_joined") val dateJoined: String?,

    @SerializedName(value = "fcm_token") val fcmToken: String?,

    @SerializedName(value = "bio") val bio: String?,

    @SerializedName(value = "freshchat_restore_id") val freshchatRestoreId: String?,

    @SerializedName(value = "total_distance") val totalDistance: TotalDistanceSchema?,

    @SerializedName(value = "total_amount") val totalAmount: TotalAmountSchema?,

    @SerializedName(value = "streak_goal_id") val streakGoalId: Int,

    @SerializedName(value = "reminder_time") val reminderTime: Long,

    @SerializedName(value = "body_height_unit") val bodyHeightUnit: Int,

    @SerializedName(value = "achieved_title_1") val achievedTitle1: Int,

    @SerializedName(value = "achieved_title_2") val achievedTitle2: Int,

    @SerializedName(value = "subscription") val subscription: SubscriptionSchema? = null
)
