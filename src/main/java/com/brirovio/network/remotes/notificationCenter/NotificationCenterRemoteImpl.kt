/*
 * Adapts the notification-center service to the remote interface, with each public call hitting
 * one endpoint and reshaping its reply into a Single. The count call falls back to 0 and retries
 * once. The list call builds its query map from whichever of timestamp and league id are positive.
 * The read-sync call turns the reply message into true or an error. Private helpers convert
 * notification entities and their post data into model schemas field by field.
 */
package com.brirovio.network.remotes.notificationCenter

import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.NotificationCenterService
import com.brirovio.network.schema.CustomNotificationDataSchema
import com.brirovio.network.schema.NotificationModelSchema
import com.brirovio.network.schema.NotificationSchema
import com.brirovio.network.utils.NetworkLogger

import io.reactivex.Single

import okhttp3.RequestBody

import org.json.JSONObject

class NotificationCenterRemoteImpl(private val endpoint: NotificationCenterService) : NotificationCenterRemote {

    /**
     * A null reply or null count becomes 0, and retry(1) resubscribes once after an error, so the
     * service is called at most twice before an error reaches the subscriber.
     */
    override fun getNotificationCount(timestamp: Long): Single<Int> =
        endpoint.getNotificationCount(timestamp)
            .map { it?.notificationCount ?: 0 }
            .retry(1)

    override fun getNotificationList(timestamp: Long, leagueId: Int): Single<NotificationSchema> {
        // Only positive arguments become query keys, so timestamp 0 with leagueId 5 sends just
        // league_id=5, while both positive sends both keys.
        var eventMap = HashMap<String, String>()
        // Each positive value adds its own query key, so the third branch can
        // never run.
        if (timestamp > 0){
            eventMap.put("timestamp", timestamp.toString())
        }
       if (leagueId > 0){
            eventMap.put("league_id", leagueId.toString())
        } else if(timestamp > 0 && leagueId > 0){
            eventMap.put("timestamp", timestamp.toString())
            eventMap.put("league_id", leagueId.toString())
        }
        return endpoint.getNotificationList(eventMap)
            .map {
                // Logs the thread the mapping runs on, then passes the schema through or turns a
                // null reply into a NetworkException error.
                NetworkLogger.v("API*getNotificationFromAPI map#0 " + Thread.currentThread().name)
                if(null != it){
                    it
                } else{
                    throw NetworkException()
                }
            }
    }

    override fun syncNotificationReadDetails(notification: RequestBody): Single<Boolean> {
        return endpoint.syncNotificationReadDetails(notification)
                .map {
                    // The reply's string form is parsed as JSON and its msg field read; a missing
                    // msg makes JSONObject throw, which also ends the Single in error.
                    val jsonString: String = JSONObject(it.toString()).getString("msg")
                    // The match ignores case, so SUCCESS also counts; any other message becomes a
                    // NetworkException.
                    if (jsonString.equals("success", true)) {
                        true
                    } else {
                        throw NetworkException()
                    }
                }
    }


    /**
     * Converts the entities one by one in their original order, and an empty list gives an empty
     * list.
     */
    private fun toNotificationModelSchema(sourceList: List<NotificationEntity>): List<NotificationModelSchema>{
        var resultList: ArrayList<NotificationModelSchema> = arrayListOf()
        for(entity in sourceList){
            resultList.add(toNotificationModelSchema(entity))
        }
        return resultList
    }

    /**
     * Copies entity fields into the model, converting the read flag to Boolean and the type to
     * String, and nesting the post as custom data.
     */
    private fun toNotificationModelSchema(source: NotificationEntity): NotificationModelSchema{
        return NotificationModelSchema(
            isRead = source.isRead.toBoolean(),
            notificationCategory = source.category,
            notificationDeepLink = source.deepLink,
            notificationId = source.id,
            notificationImage = source.image,
            notificationText = source.text,
            notificationTime = source.timestamp,
            notificationType = source.type.toString(),
            customData = toCustomDataSchema(source.post)
        )
    }

    /**
     * Converts the post's team id and id to Long, while type, captain flag and feed id pass
     * through unchanged.
     */
    private fun toCustomDataSchema(source: NotificationPostEntity): CustomNotificationDataSchema{
        return CustomNotificationDataSchema(
            teamId = source.teamId.toLong(),
            post_id = source.id.toLong(),
            postType = source.type,
            isCaptain = source.isCaptain,
            feedId = source.feedId
        )
    }

}
