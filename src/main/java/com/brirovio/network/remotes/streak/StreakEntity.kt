/*
 * Holds one user's streak state: the current streak date, current and maximum streak counts, and
 * an added flag.
 */
package com.brirovio.network.remotes.streak

data class StreakEntity(
        val userId: Long,
        val currentStreakDate: String,
        val currentStreak: Int = 0,
        val maxStreak: Int = 0,
        val streakAdded: Boolean = false,
)
