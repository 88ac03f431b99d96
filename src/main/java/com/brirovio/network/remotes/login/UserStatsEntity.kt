/*
 * Holds a user's numeric settings and totals, such as streak goal, reminder time, body height with
 * its unit, and weight, all as non-null integers.
 */
package com.brirovio.network.remotes.login

data class UserStatsEntity(val streakGoalId: Int,
                           val reminderTime: Int,
                           val bodyHeightUnit: Int,
                           val totalDistance: Int,
                           val totalAmount: Int,
                           val bodyHeight: Int,
                           val bodyWeight: Int)
