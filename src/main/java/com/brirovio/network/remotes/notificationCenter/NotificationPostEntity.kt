/*
 * Plain data holder for the post a notification refers to, with its team and feed identifiers.
 */
package com.brirovio.network.remotes.notificationCenter

data class NotificationPostEntity(
    val id: String,
    val teamId: String,
    val feedId: Int,
    val type: String,
    val isCaptain: Boolean
)
