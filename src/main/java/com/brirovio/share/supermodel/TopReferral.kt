/*
 * Pairs a user profile with a rank and a count of meals shared, neither checked here.
 */
package com.brirovio.share.supermodel

data class TopReferral(
    val user: UserLiteProfile,
    val rank: Int,
    val mealsShared: Int
)
