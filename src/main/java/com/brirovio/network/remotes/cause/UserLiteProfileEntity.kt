/*
 * Holds a short user profile summary with distance and amount-raised totals.
 */
package com.brirovio.network.remotes.cause

import com.brirovio.network.remotes.user.Subscription

/**
 * Only the last three fields have defaults; subscription is a var, so it can be set after
 * construction.
 */
data class UserLiteProfileEntity(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val profilePicture: String,
    val socialThumb: String,
    val totalDistance: Double = 0.0,
    val totalRaised: Int = 0,
    var subscription: Subscription? = null
)
