/*
 * Holds overall referral totals plus all-time and monthly leaderboards, built by
 * ReferralRemoteImpl.
 */
package com.brirovio.network.remotes.referral

data class ReferralPerformanceEntity(
    val mealsShared: Int,
    val monthlyMealsShared: Int,
    val totalUsers: Int,
    val allTimeLeaderBoard: List<TopReferralEntity>,
    val monthlyLeaderBoard: List<TopReferralEntity>
)
