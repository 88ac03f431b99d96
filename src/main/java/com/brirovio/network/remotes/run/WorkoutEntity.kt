/*
 * Holds one workout record as a Kotlin data class, so equals, hashCode, toString and copy cover
 * every constructor parameter. Each parameter has a default, which lets an instance be built with
 * no arguments at all.
 */
package com.brirovio.network.remotes.run

/**
 * The start and end coordinates default to latitude 91 and longitude 181, which lie outside the
 * valid ranges of ±90 and ±180, so an unset point cannot pass as a real location. The synced,
 * donated and location-synced flags default to true, and the rest default to false. Only
 * legacyWorkout is mutable; any other change needs copy(). Changing legacyWorkout also changes
 * equality and hashCode, so do not mutate an instance while it is stored in a hashed set or map.
 */
data class WorkoutEntity(val activityType: String = "",
                         val appVersion: String = "",
                         val avgSpeed: Float = 0f,
                         val caloriesBurnt: Int = 0,
                         val causeId: Long = 0,
                         val causeName: String = "",
                         val causeImage: String = "",
                         val clientRunId: String = "",
                         val deviceEndBatteryLevel: Int = 0,
                         val deviceId: String = "",
                         val deviceName: String = "",
                         val deviceStartBatteryLevel: Int = 0,
                         val distance: Float = 0f,
                         val endLocationLat: Float = 91f,
                         val endLocationLong: Float = 181f,
                         val endTimeEpoch: Long = 0,
                         val estimatedCalories: Int = 0,
                         val estimatedDistance: Float = 0f,
                         val estimatedSteps: Int = 0,
                         val googleFitDistance: Float = 0f,
                         val googleFitSteps: Int = 0,
                         val isFlag:Boolean = false,
                         val isSynced: Boolean = true,
                         val isDonated: Boolean = true,
                         val steps: Int = 0,
                         val numSpikes: Int = 0,
                         val numUpdates: Int = 0,
                         val osVersion: Int = 0,
                         val runAmount: Int = 0,
                         val runDurationEpoch: Int = 0,
                         val startLocationLat: Float = 91f,
                         val startLocationLong: Float = 181f,
                         val startTimeEpoch: Long = 0,
                         val stepCounter: String = "",
                         val usainBoltCount: Int = 0,
                         val userId: Long = 0,
                         val teamId: Long = 0,
                         val runId: Long = 0,
                         val version: Long = 0L,
                         val isLocationDataSynced: Boolean = true,
                         val status: String = "",
                         val isCapped: Boolean = false,
                         var legacyWorkout: Boolean = false) {

}
