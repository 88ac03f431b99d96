/*
 * Wraps the whole referral leaderboard response: three counter totals plus two ranked lists,
 * all-time and this month, which Gson fills from JSON.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Both lists hold ReferralLeaderboardDataSchema rows, so monthly entries also parse with a Long
 * userId.
 */
data class ReferralLeaderboardSchema(

    @SerializedName("total_meals_shared")
    val totalMealsShared: Int,
    @SerializedName("meals_shared_this_month")
    val mealsSharedThisMonth: Int,
    @SerializedName("total_changemakers")
    val totalChangemakers: Int,
    @SerializedName("leaderboard_data")
    val leaderboardData: List<ReferralLeaderboardDataSchema>,
    @SerializedName("leaderboard_data_this_month")
    val leaderboardDataThisMonth: List<ReferralLeaderboardDataSchema>
)
