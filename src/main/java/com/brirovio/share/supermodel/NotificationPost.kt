/*
 * Describes the post a Notification refers to: its ids, feedId, a type string and an isCaptain
 * flag.
 */
package com.brirovio.share.supermodel

data class NotificationPost(val id: String,
                            val teamId: String,
                            val feedId: Int,
                            val type: String,
                            val isCaptain: Boolean) {
}
