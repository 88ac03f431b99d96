/*
 * Carries numeric cause statistics plus a start date held as a string; every field defaults to
 * zero or empty.
 */
package com.brirovio.share.supermodel

data class CauseStats(
    val totalEngagedUsers: Long = 0,
    val causeStartDate: String = "",
    val completionTime: Long = 0,
    val amountRaised: Float = 0.0F,
    val distanceCovered: Double = 0.0,
    val totalRuns: Int = 0,
    val targetAmount: Float = 0.0F,
    val minDistance: Int = 0
)
