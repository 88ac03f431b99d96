/*
 * Describes a subscription read from JSON; every field is nullable and starts as null.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * endTime reads the end_time_epoch key.
 */
data class SubscriptionSchema(
    @SerializedName("end_time_epoch")
    val endTime: Long? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("status")
    val status: String? = null
)
