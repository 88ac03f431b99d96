/*
 * Enumerates subscription tiers; Subscription compares its lowercased type against PREMIUM's
 * value.
 */
package com.brirovio.network.remotes.user

enum class SubscriptionType(val value: String) {
    FREE("free"),
    PREMIUM("premium")
}
