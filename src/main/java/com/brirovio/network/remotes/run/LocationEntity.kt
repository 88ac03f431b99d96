/*
 * Holds one location sample with its accuracy, speed and running step, distance and spike totals.
 */
package com.brirovio.network.remotes.run

data class LocationEntity constructor(
    val accuracyInMeters: Float = 0f,
    val latitude: Float = 91f,
    val longitude: Float = 181f,
    val timestamp: Long = 0L,
    val gpsSpeed: Float = 0F,
    val cumulativeStepCount: Int = 0,
    val cumulativeDistance: Float = 0f,
    val googleFitStepCount: Int = 0,
    val googleFitDistance: Float = 0f,
    val cumulativeNumSpikes: Int = 0,
    val flagged: Boolean = false,
    val stepPoint: Boolean? = null,
    val googleActivity: String = "",
)
