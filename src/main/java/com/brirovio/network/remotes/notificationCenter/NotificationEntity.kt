/*
 * Data holder for one notification: text, image, deep link, category, timestamp and read flag,
 * plus the linked post and its NotificationType.
 */
package com.brirovio.network.remotes.notificationCenter

data class NotificationEntity(
    val post: NotificationPostEntity,
    val isRead: String,
    val category: String,
    val deepLink: String,
    val id: String,
    val image: String,
    val text: String,
    val timestamp: Long,
    val type: NotificationType
)
