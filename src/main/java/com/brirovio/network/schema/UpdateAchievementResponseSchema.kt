/*
 * Gson fills these fields from an achievement update reply, pairing a client id with a server id
 * and a sync flag.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class UpdateAchievementResponseSchema(
    @SerializedName("client_id")
    val clientId: Long = 0L,
    @SerializedName("is_sync")
    val isSync: Boolean = false,
    @SerializedName("operation")
    val operation: String = "",
    @SerializedName("server_id")
    val serverId: Long = 0L
)
