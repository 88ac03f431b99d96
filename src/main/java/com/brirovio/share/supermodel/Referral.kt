/*
 * Holds a referral code, meals-shared count and an optional referrer defaulting to null.
 */
package com.brirovio.share.supermodel

data class Referral (
    val referrer: Referrer? = null,
    val code: String,
    val mealsShared: Int
)
