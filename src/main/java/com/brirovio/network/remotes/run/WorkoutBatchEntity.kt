/*
 * Value type pairing a numbered batch of LocationEntity items with run ids and a time span; the
 * flag and the list default to false and empty.
 */
package com.brirovio.network.remotes.run

data class WorkoutBatchEntity(
        val batchId: String,

        val batchNum: Int,

        val clientRunId: String,

        val runId: Long,

        val startTimeEpoch: Long,

        val endTimeEpoch: Long,

        val wasInVehicle: Boolean = false,

        val locationList: List<LocationEntity> = emptyList()
)
