/*
 * Holds a user's subscription as parsed by Gson and tells whether a premium plan is still active
 * or has lapsed by comparing endTime with the current epoch milliseconds.
 */
package com.brirovio.network.remotes.user

import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class Subscription(
    @SerializedName("end_time_epoch")
    val endTime: Long? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("status")
    val status: String? = null
) {
    fun isPaidUser(): Boolean {
        if (endTime == null || type == null) return false
        return SubscriptionType.PREMIUM.value == type.lowercase() &&
                Calendar.getInstance().timeInMillis < endTime
    }

    fun isExpired(): Boolean {
        // A missing end time or type makes both checks return false rather than throw.
        if (endTime == null || type == null) return false
        // Uses > where isPaidUser uses <, so at exactly endTime both return false, and any
        // non-premium type is never reported as expired.
        return SubscriptionType.PREMIUM.value == type.lowercase() &&
                Calendar.getInstance().timeInMillis > endTime
    }
}
