/*
 * Gson model of a notification list response: limit and count integers, plus the results array
 * parsed into NotificationModelSchema entries.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class NotificationSchema(
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("results")
    val notificationList: List<NotificationModelSchema>
)
