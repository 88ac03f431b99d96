/*
 * Declares the notification-center remote calls, each returning a Single: an unread count, a list
 * filtered by timestamp and league, and a sync of read state sent as a raw request body.
 */
package com.brirovio.network.remotes.notificationCenter

import com.brirovio.network.schema.NotificationSchema

import io.reactivex.Single

import okhttp3.RequestBody

interface NotificationCenterRemote {

    fun getNotificationCount(timestamp: Long): Single<Int>
    fun getNotificationList(timestamp: Long, leagueId: Int): Single<NotificationSchema>
    fun syncNotificationReadDetails(notification: RequestBody): Single<Boolean>
}
