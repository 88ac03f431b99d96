package com.brirovio.network.remotes.referral

import com.brirovio.network.remotes.cause.UserLiteProfileEntity

/**
 * Pairs a user's lite profile with their rank and meals-shared count.
 */
data class TopReferralEntity(

    val user: UserLiteProfileEntity,
    val rank: Int,
    val mealsShared: Int

)
