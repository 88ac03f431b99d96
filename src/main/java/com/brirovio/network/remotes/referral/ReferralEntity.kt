/*
 * Holds an optional referrer, a referral code and a meals-shared count.
 */
package com.brirovio.network.remotes.referral

data class ReferralEntity(
    val referrer: ReferrerEntity? = null,
    val code: String?,
    val mealsShared: Long
)
