/*
 * Represents one workout record as it is exchanged in JSON. Gson's @SerializedName binds each
 * Kotlin property to a snake_case key, so renaming a property leaves the wire format unchanged,
 * while editing a key string changes it. The record holds the run's cause, its timing, and its
 * distance, steps, speed and calories. It also holds start and end locations, device, OS and app
 * details, battery levels, and estimated and Google Fit readings kept beside the measured ones.
 * Start, end and duration each come as a string and as an epoch number side by side. As a data
 * class, it compares, hashes and copies by every field.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Only runDurationEpoch, userId and isDonated have no default, so any Kotlin caller must pass
 * these three. Because they sit among defaulted parameters, callers usually pass them by name.
 * Every other field may be left out and then takes zero, false, null or the 91/181 coordinate
 * markers. These are constructor defaults, so they take effect when the object is built from
 * Kotlin code. Unlike the other strings, causeImage defaults to an empty string rather than null.
 */
data class WorkoutSchema(
        @SerializedName("run_id")
        val id: Long = 0,

        @SerializedName("cause_run_title")
        val causeName:  String? = null,

        @SerializedName("cause_id")
        val causeId: Long = 0,

        @SerializedName("start_time")
        val startTime:  String? = null,

        @SerializedName("start_time_epoch")
        val startTimeEpoch: Long? = null,

        @SerializedName("end_time")
        val endTime: String? = null,

        @SerializedName("end_time_epoch")
        val endTimeEpoch : Long? = null,

        @SerializedName("distance")
        val distanceInKm :Float = 0F,

        @SerializedName("run_amount")
        val runAmount: Float = 0F,

        @SerializedName("run_duration")
        val runDuration: String? = null,

        @SerializedName("run_duration_epoch")
        val runDurationEpoch: Int,

        @SerializedName("no_of_steps")
        val numSteps: Int = 0,

        @SerializedName("avg_speed")
        val avgSpeed: Float = 0F,

        @SerializedName("is_flag")
        val isFlag: Boolean = false,

        @SerializedName("client_run_id")
        val clientRunId: String? = null,

        // 91 / 181 lie outside valid coordinate ranges and mark an unknown location
        @SerializedName("start_location_lat")
        val startLocationLat: Float? = 91F,

        @SerializedName("start_location_long")
        val startLocationLong: Float? = 181F,

        @SerializedName("end_location_lat")
        val endLocationLat: Float? = 91F,

        @SerializedName("end_location_long")
        val endLocationLong: Float? = 181F,

        @SerializedName("version")
        val version: Long = 0,

        @SerializedName("calories_burnt")
        val calories: Double = 0.0,

        @SerializedName("team_id")
        val teamId: Long = 0,

        @SerializedName("num_spikes")
        val numSpikes: Int = 0,

        @SerializedName("num_updates")
        val numUpdates: Int = 0,

        @SerializedName("app_version")
        val appVersion: String? = null,

        @SerializedName("os_version")
        val osVersion: Int = 0,

        @SerializedName("device_id")
        val deviceId: String? = null,

        @SerializedName(value = "device_name")
        val deviceName: String? = null,

        @SerializedName(value = "estimated_steps")
        val estimatedSteps: Int = 0,

        @SerializedName(value = "estimated_distance")
        val estimatedDistance: Float = 0F,

        @SerializedName(value = "estimated_calories")
        val estimatedCalories: Float = 0F,

        @SerializedName(value = "google_fit_steps")
        val googleFitSteps: Int = 0,

        @SerializedName(value = "google_fit_distance")
        val googleFitDistance: Float = 0F,

        @SerializedName(value = "usain_bolt_count")
        val usainBoltCount: Int = 0,

        @SerializedName("activity_type")
        val activityType: String? = null,

        @SerializedName("start_timestamp")
        val startTimeStamp: String? = null,

        @SerializedName("end_timestamp")
        val endTimeStamp: String? = null,

        @SerializedName("device_end_battery_level")
        val deviceEndBatteryLevel: Int? = null,

        @SerializedName("device_start_battery_level")
        val deviceStartBatteryLevel: Int? = null,

        @SerializedName("step_counter")
        val stepCounter: String? = null,

        @SerializedName("user_id")
        val userId: Long,

        @SerializedName("is_donated")
        val isDonated : Boolean,

        @SerializedName("cause_image")
        val causeImage: String? = "",

        @SerializedName("is_capped")
        val isCapped: Boolean = false
)
