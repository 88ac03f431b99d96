/*
 * Retrofit calls for a notification count keyed by a timestamp query value, for a list of
 * notifications selected by a query map, and for sending read details with PUT as a prebuilt body.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.schema.NotificationCountSchema
import com.brirovio.network.schema.NotificationSchema
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NotificationCenterService {

    @ApiV1_1 @GET("api/v1.1/notifications/count")
    fun getNotificationCount(@Query("timestamp") timestamp: Long)
            : Single<NotificationCountSchema>

    @ApiV1_1 @GET("api/v1.1/notifications/")
    fun getNotificationList(@QueryMap parameters: Map<String, String>) : Single<NotificationSchema>

    /**
     * The reply is raw Gson JSON, so callers read any result themselves.
     */
    @ApiV1_1 @PUT("api/v1.1/notifications/")
    fun syncNotificationReadDetails(@Body notificationList: RequestBody)
            : Single<JsonElement>

}
