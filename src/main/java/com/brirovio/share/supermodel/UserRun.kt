/*
 * Holds one run record as an immutable data class, with equals, hashCode, copy and toString
 * generated from every constructor property.
 */
package com.brirovio.share.supermodel

/**
 * Every parameter has a default, so a no-argument constructor also exists and callers can name any
 * subset; start, end and duration appear as both a String and an epoch number, and nothing here
 * keeps the two forms in step.
 */
data class UserRun(val causeId: Long = 0,
                   val runId: Long = 0,
                   val teamId: Long = 0,
                   val userId: Long = 0,
                   val activityType: String = "",
                   val avgSpeed: Double = 0.0,
                   val causeRunTitle: String = "",
                   val clientRunId: String = "",
                   val distance: Double = 0.0,
                   val endLocationLat: String = "",
                   val endLocationLong: String = "",
                   val endTime: String = "",
                   val endTimeEpoch: Long = 0,
                   val isDonated: Boolean = false,
                   val isFlag: Boolean = false,
                   val isIos: Boolean = false,
                   val isSynced: Boolean = false,
                   val noOfSteps: Int = 0,
                   val runAmount: Int = 0,
                   val runDuration: String = "",
                   val runDurationEpoch: Int = 0,
                   val startLocationLat: String = "",
                   val startLocationLong: String = "",
                   val startTime: String = "",
                   val startTimeEpoch: Long = 0,
                   val version: Long = 0)
