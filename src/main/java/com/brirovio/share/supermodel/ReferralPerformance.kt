/*
 * Bundles shared-meal and user totals with all-time and monthly referral leaderboards.
 */
package com.brirovio.share.supermodel

data class ReferralPerformance(
        val mealsShared: Int,
        val monthlyMealsShared: Int,
        val totalUsers: Int,
        val allTimeLeaderBoard: List<TopReferral>,
        val monthlyLeaderBoard: List<TopReferral>
)
