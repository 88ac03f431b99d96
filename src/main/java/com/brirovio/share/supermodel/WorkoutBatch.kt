/*
 * Groups one numbered batch of location points for a run, bounded by start and end epochs.
 */
package com.brirovio.share.supermodel

    /**
     * Only locationList and wasInVehicle have defaults, so every other field must be passed in.
     */
    data class WorkoutBatch(
    val batchNum: Int,
    val clientRunId: String,
    val endTimeEpoch: Long,
    val locationList: List<LocationPoint> = listOf(),
    val runId: Int,
    val startTimeEpoch: Long,
    val wasInVehicle: Boolean = false)
