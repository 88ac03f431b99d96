/*
 * Gson model of one recorded activity in a passive-donation reply. It carries the activity's
 * distance, steps, duration and calories, its cause and team links, and its sync, donation, flag
 * and cap states.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Only teamId and allTeams are nullable, so a run without a team may send neither. runDuration
 * arrives as text rather than a number, and the two epoch fields mark the activity's start and
 * end.
 */
data class PassiveDonationSchema (
    @SerializedName("run_id")
    val runId: Long,

    @SerializedName("distance")
    val distance: Double,

    @SerializedName("cause_run_title")
    val causeRunTitle: String,

    @SerializedName("cause_image")
    val causeImage: String,

    @SerializedName("client_run_id")
    val clientRunId: String,

    @SerializedName("no_of_steps")
    val noOfSteps: Int,

    @SerializedName("version")
    val version: Long,

    @SerializedName("run_amount")
    val runAmount: Int,

    @SerializedName("is_flag")
    val isFlag: Boolean,

    @SerializedName("run_duration")
    val runDuration: String,

    @SerializedName("team_id")
    val teamId: Long?,

    @SerializedName("activity_type")
    val activityType: String,

    @SerializedName("cause_id")
    val causeId: Int,

    @SerializedName("start_time_epoch")
    val startTimeEpoch: Long,

    @SerializedName("end_time_epoch")
    val endTimeEpoch: Long,

    @SerializedName("is_synced")
    val isSynced: Boolean,

    @SerializedName("is_donated")
    val isDonated: Boolean,

    @SerializedName("all_teams")
    val allTeams: List<Long>?,

    @SerializedName("calories_burnt")
    val caloriesBurnt: Int,

    @SerializedName("status")
    val status: String = "",

    @SerializedName("is_capped")
    val isCapped: Boolean = false
)
