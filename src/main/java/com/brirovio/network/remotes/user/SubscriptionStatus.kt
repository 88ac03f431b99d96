/*
 * Enumerates subscription statuses, each paired with its lowercase string value.
 */
package com.brirovio.network.remotes.user

enum class SubscriptionStatus(val value: String) {
    SUCCESS("success"),
    FAILED("failed"),
    PENDING("pending"),
    EXPIRED("expired")
}
