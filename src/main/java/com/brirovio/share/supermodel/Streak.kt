/*
 * Holds one user's streak counts, both defaulting to zero, plus a streakAdded flag.
 */
package com.brirovio.share.supermodel

data class Streak(
    val userId: Long,
    val currentStreakDate: String,
    val currentStreak: Int = 0,
    val maxStreak: Int = 0,
    val streakAdded: Boolean = false
)
