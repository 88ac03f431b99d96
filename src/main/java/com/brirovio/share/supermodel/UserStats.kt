/*
 * Immutable record of seven Int values with no defaults, so all must be passed.
 */
package com.brirovio.share.supermodel

data class UserStats(
    val streakGoalId: Int,
    val reminderTime: Int,
    val bodyHeightUnit: Int,
    val totalDistance: Int,
    val totalAmount: Int,
    val bodyHeight: Int,
    val bodyWeight: Int
)
