/*
 * Gson model holding only the notification_count integer from a response.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class NotificationCountSchema(
    @SerializedName("notification_count")
    val notificationCount : Int
)
