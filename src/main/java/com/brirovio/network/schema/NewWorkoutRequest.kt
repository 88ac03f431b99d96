/*
 * Holds the fields of one finished workout as a Kotlin data class, so a caller can build the body
 * of a workout-upload request in one constructor call. Each property carries a Gson
 * @SerializedName, so JSON produced through Gson uses the snake_case keys shown rather than the
 * Kotlin property names. The class extends RequestBodyGenerator, and instances are passed wherever
 * that type is accepted. No method here reads or changes the values after construction.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName
import com.brirovio.network.retrofit.RequestBodyGenerator

/**
 * Most parameters have defaults, so callers can use named arguments and give only what they know.
 * Four have no default and must always be passed: startLocationLat, startLocationLong,
 * timezoneOffset and legacyWorkout. For example, NewWorkoutRequest(startLocationLat = null,
 * startLocationLong = null, timezoneOffset = 0, legacyWorkout = false) compiles, with every other
 * field left at its default. Start coordinates, end coordinates and teamId accept null. End
 * coordinates default to 0.0f, not null, and teamId defaults to null.
 */
data class NewWorkoutRequest(
        @SerializedName("activity_type")
        val activityType:String = "",
        @SerializedName("app_version")
        val appVersion: String = "",
        @SerializedName("calories_burnt")
        val caloriesBurnt: Float = 0.0f,
        @SerializedName("cause_id")
        val causeId: Long = 0L,
        @SerializedName("client_run_id")
        val clientRunId: String = "",
        @SerializedName("device_end_battery_level")
        val deviceEndBatteryLevel: Int = 0,
        @SerializedName("device_id")
        val deviceId: String = "",
        @SerializedName("device_name")
        val deviceName: String = "",
        @SerializedName("device_start_battery_level")
        val deviceStartBatteryLevel: Int = 0,
        @SerializedName("distance")
        val distance: Float = 0.0f,
        @SerializedName("end_location_lat")
        val endLocationLat: Float? = 0.0f,
        @SerializedName("end_location_long")
        val endLocationLong: Float? = 0.0f,
        @SerializedName("end_time")
        val endTime: String = "",
        @SerializedName("estimated_calories")
        val estimatedCalories: Float = 0.0f,
        @SerializedName("estimated_distance")
        val estimatedDistance: Float = 0.0f,
        @SerializedName("estimated_steps")
        val estimatedSteps: Int = 0,
        @SerializedName("google_fit_distance")
        val googleFitDistance: Float = 0.0f,
        @SerializedName("google_fit_steps")
        val googleFitSteps: Int = 0,
        @SerializedName("is_flag")
        val isFlag: Boolean = false,
        @SerializedName("is_ios")
        val isIos: Boolean = false,
        @SerializedName("no_of_steps")
        val noOfSteps: Int = 0,
        @SerializedName("num_spikes")
        val numSpikes: Int = 0,
        @SerializedName("num_updates")
        val numUpdates: Int = 0,
        @SerializedName("os_version")
        val osVersion: Int = 0,
        @SerializedName("run_duration")
        val runDuration: String = "",
        @SerializedName("run_duration_epoch")
        val runDurationEpoch: Int = 0,
        @SerializedName("start_location_lat")
        val startLocationLat: Float?,
        @SerializedName("start_location_long")
        val startLocationLong: Float?,
        @SerializedName("start_time")
        val startTime: String = "",
        @SerializedName("step_counter")
        val stepCounter: String = "",
        @SerializedName("usain_bolt_count")
        val usainBoltCount: Int = 0,
        @SerializedName("team_id")
        val teamId: Long? = null,
        @SerializedName("is_donated")
        val isDonated: Boolean = false,
        @SerializedName("timezone_offset")
        val timezoneOffset: Int,
        @SerializedName("legacy_workout")
        val legacyWorkout: Boolean
) : RequestBodyGenerator()
