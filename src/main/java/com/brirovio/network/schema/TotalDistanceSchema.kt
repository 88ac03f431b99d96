package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Response schema of the api which returns the total distance
 */
data class TotalDistanceSchema(
    @SerializedName("total_distance")
    val totalDistance: Float
)
