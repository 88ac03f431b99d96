/*
 * Holds one workout or run record as a JSON response returns it, with Gson reading each snake_case
 * key into a camelCase Kotlin property.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON keeps the default shown here. isSynced is the only flag that defaults to
 * true. The start and end coordinates and teamId stay null when absent, so "not sent" differs from
 * zero. Times and runDuration are kept as raw strings and are not parsed here.
 */
data class WorkoutResponseSchema(
    @SerializedName("activity_type") val activityType: String = "",
    @SerializedName("avg_speed") val avgSpeed: Float = 0f,
    @SerializedName("cause_id") val causeId: Long = 0,
    @SerializedName("cause_run_title") val causeRunTitle: String = "",
    @SerializedName("cause_image") val causeImage: String = "",
    @SerializedName("client_run_id") val clientRunId: String = "",
    @SerializedName("distance") val distance: Float = 0f,
    @SerializedName("end_location_lat") val endLocationLat: Float? = null,
    @SerializedName("end_location_long") val endLocationLong: Float? = null,
    @SerializedName("end_time") val endTime: String = "",
    @SerializedName("is_donated") val isDonated: Boolean = false,
    @SerializedName("is_flag") val isFlag: Boolean = false,
    @SerializedName("is_ios") val isIos: Boolean = false,
    @SerializedName("is_synced") val isSynced: Boolean = true,
    @SerializedName("no_of_steps") val noOfSteps: Int = 0,
    @SerializedName("run_amount") val runAmount: Double = 0.0,
    @SerializedName("run_duration") val runDuration: String = "",
    @SerializedName("run_id") val runId: Long = 0,
    @SerializedName("start_location_lat") val startLocationLat: Float? = null,
    @SerializedName("start_location_long") val startLocationLong: Float? = null,
    @SerializedName("start_time") val startTime: String = "",
    @SerializedName("team_id") val teamId: Long? = null,
    @SerializedName("version") val version: Long = 0,
    @SerializedName("status") val status: String = "",
    @SerializedName("is_capped") val isCapped: Boolean = false,
)
