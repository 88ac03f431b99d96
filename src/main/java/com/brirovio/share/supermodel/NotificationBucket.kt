/*
 * Groups a Notification list with limit and count integers; count is stored as given, not taken
 * from the list size.
 */
package com.brirovio.share.supermodel

data class NotificationBucket(val limit: Int,
                              val count: Int,
                              val notificationList: List<Notification>) {
}
