/*
 * Carries a reduced user profile with names and pictures.
 */
package com.brirovio.share.supermodel

import com.brirovio.network.remotes.user.Subscription

/**
 * Totals default to zero and subscription to null, so callers must supply only the first five
 * fields.
 */
data class UserLiteProfile(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val profilePicture: String,
    val socialThumb: String,
    val totalDistance: Double = 0.0,
    val totalRaised: Int = 0,
    val subscription: Subscription? = null
)
