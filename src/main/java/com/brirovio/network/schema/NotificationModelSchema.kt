/*
 * Gson model of one notification: read flag, category, deep link, id, image, text and type, plus a
 * nested CustomNotificationDataSchema read from custom_data.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * notificationTime is a Long, unlike the string time fields in MemberStatusSchema.
 */
data class NotificationModelSchema(
    @SerializedName("is_read")
    val isRead: Boolean,
    @SerializedName("notification_category")
    val notificationCategory: String,
    @SerializedName("notification_deep_link")
    val notificationDeepLink: String,
    @SerializedName("notification_id")
    val notificationId: String,
    @SerializedName("notification_image")
    val notificationImage: String,
    @SerializedName("notification_text")
    val notificationText: String,
    @SerializedName("notification_time")
    val notificationTime: Long,
    @SerializedName("notification_type")
    val notificationType: String,
    @SerializedName("custom_data")
    val customData: CustomNotificationDataSchema
)
