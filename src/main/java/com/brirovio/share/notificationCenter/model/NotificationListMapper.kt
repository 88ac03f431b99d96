/*
 * Turns a network NotificationSchema into the app's NotificationList. The limit is copied over,
 * and each schema entry becomes a new NotificationModel, in the same order. Every entry's fields
 * are copied one by one, and so is its nested custom data, which goes into a new CustomData. The
 * result owns its own list, so changing it leaves the schema untouched.
 */
package com.brirovio.share.notificationCenter.model

import com.brirovio.network.schema.NotificationModelSchema
import com.brirovio.network.schema.NotificationSchema
import com.brirovio.share.notificationCenter.model.NotificationModel.CustomData
import com.brirovio.share.utils.EntityMapper

class NotificationListMapper() :
        EntityMapper<NotificationSchema, NotificationList> {

    override fun mapFromEntity(entity: NotificationSchema): NotificationList {
        val notificationList = NotificationList()
        notificationList.limit = entity.limit
        // The list is always a new one, so an empty schema list still gives an empty list, with
        // the limit set.
        notificationList.notifications = ArrayList()
        for (schema in entity.notificationList) {
            notificationList.notifications.add(NotificationModel().apply {
                notificationText = schema.notificationText
                notificationDeepLink = schema.notificationDeepLink
                notificationImage = schema.notificationImage
                notificationCategory = schema.notificationCategory
                notificationType = schema.notificationType
                notificationTime = schema.notificationTime
                isRead = schema.isRead
                // Only teamId, post_id, postType, isCaptain and feedId are carried into the new
                // CustomData.
                customData = CustomData().apply {
                    teamId = schema.customData.teamId
                    post_id = schema.customData.post_id
                    postType = schema.customData.postType
                    isCaptain = schema.customData.isCaptain
                    feedId = schema.customData.feedId
                }
                notificationId = schema.notificationId
            })
        }
        return notificationList
    }
}
