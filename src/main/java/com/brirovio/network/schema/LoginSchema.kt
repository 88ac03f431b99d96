/*
 * Maps a SubscriptionSchema onto the Subscription type used elsewhere.
 */
package com.brirovio.network.schema

import com.brirovio.network.remotes.user.Subscription

fun SubscriptionSchema.toSubscription(): Subscription {
    // The three values are passed by position: endTime, type, status.
    return Subscription(endTime, type, status)
}
