/*
 * Holds one notification with its NotificationPost, NotificationType, text, image, deep link and
 * timestamp; no field has a default.
 */
package com.brirovio.share.supermodel

/**
 * isRead is a String rather than a Boolean.
 */
data class Notification(val post: NotificationPost,
                        val isRead: String,
                        val category: String,
                        val deepLink: String,
                        val id: String,
                        val image: String,
                        val text: String,
                        val timestamp: Long,
                        val type: NotificationType)
