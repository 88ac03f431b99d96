/*
 * Carries a cause's counts, amounts, distance and start-date string; every field defaults to zero
 * or empty.
 */
package com.brirovio.network.remotes.cause

data class CauseStatsEntity(
        val totalEngagedUsers: Long = 0L,
        val causeStartDate: String = "",
        val completionTime: Long = 0L,
        val amountRaised: Float = 0.0f,
        val distanceCovered: Double = 0.0,
        val totalRuns: Int = 0,
        val targetAmount: Float = 0.0f,
        val minDistance: Int = 0
)
