package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName
import com.brirovio.network.retrofit.RequestBodyGenerator

/**
 * Request body for one batch of a run's recorded locations, sent to runLocations.
 */
data class WorkoutBatchSchema(
    @SerializedName("batch_num")
    val batchNum: Int,
    @SerializedName("client_run_id")
    val clientRunId: String,
    @SerializedName("run_id")
    val runId: Long,
    @SerializedName("start_time_epoch")
    val startTimeEpoch: Long,
    @SerializedName("end_time_epoch")
    val endTimeEpoch: Long,
    @SerializedName("was_in_vehicle")
    val wasInVehicle: Boolean,
    @SerializedName("location_array")
    val locationList: List<LocationSchema>
) : RequestBodyGenerator()
