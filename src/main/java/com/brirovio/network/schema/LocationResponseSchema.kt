/*
 * Carries the JSON reply for a batch of run locations, with each Kotlin property bound by Gson to
 * its key.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * The key run_id_id maps to runId; the epochs, batch number and location array come as strings,
 * not numbers, and default to empty.
 */
data class LocationResponseSchema(
    @SerializedName("client_run_id") val clientRunId: String = "",
    @SerializedName("run_id_id") val runId: Int = 0,
    @SerializedName("run_location_id") val runLocationId: Int = 0,
    @SerializedName("batch_num") val batchNum: String = "",
    @SerializedName("end_time_epoch") val endTimeEpoch: String = "",
    @SerializedName("location_array") val locationArray: String = "",
    @SerializedName("start_time_epoch") val startTimeEpoch: String = ""
)
