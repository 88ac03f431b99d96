/*
 * Holds one recorded activity as an immutable value: run and user identifiers, start and end
 * times, locations, device details, donation flags and three groups of stats of the same type.
 * Every field except primaryStats has a default, so a caller must always supply primary stats.
 */
package com.brirovio.share.supermodel

    /**
     * As a data class it gets equality and copy from all its fields. Copy is shallow, so the
     * nested Location, DeviceInfo and WorkoutStats objects are shared between copies.
     */
    data class Workout(
        val clientRunId: String = "",
        val causeImage: String = "",
        val runId: Long = 0,
        val teamId: Long = 0,
        val userId: Long = 0,
        val activityType: String = "",
        val avgSpeed: Float = 0f,
        val causeId: Long = 0,
        val causeRunTitle: String = "",
        val startLocation: Location = Location(),
        val endLocation: Location = Location(),
        val isDonated: Boolean = false,
        val isFlag: Boolean = false,
        val isSynced: Boolean = false,
        val runAmount: Int = 0,
        val recordingTime: Int = 0,
        val runDurationInSec: Int = 0,
        val startTimeEpoch: Long = 0,
        val endTimeEpoch: Long = 0,
        val version: Long = 0,
        val numUpdates: Int = 0,
        val deviceInfo: DeviceInfo = DeviceInfo(),
        val primaryStats: WorkoutStats,
        val secondaryStats: WorkoutStats = WorkoutStats(),
        val gFitStats: WorkoutStats = WorkoutStats(),
        val primary_sensor: String = "",
        val spikeCount: Int = 0,
        val usainBoltCount: Int = 0,
        val isCapped: Boolean = false)
