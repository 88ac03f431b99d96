/*
 * Models a post's payload as one of four closed variants, so a `when` over PostData can handle
 * every case without an else branch.
 */
package com.brirovio.share.supermodel

sealed class PostData {
    data class Workout(
        val steps: Int,
        val amount: Double,
        val distance: Float,
        val causeName: String,
        val id: Long,
        val duration: String,
        val type: WorkoutType
    ): PostData()

    data class BestWorkout(
        val id: Long,
        val amount: Double,
        val distance: Float,
        val duration: String,
        val causeName: String
    ): PostData()

    data class Achievement(
        val id: Long,
        val badgeId: Long,
        val badgeType: String,
        val causeName: String,
        val startCount: Int
    ): PostData()

    /**
     * Unlike the other three variants, Streak carries neither an id nor a causeName.
     */
    data class Streak(
        val goal: Int,
        val maxStreak: Int,
        val currentStreak: Int,
        val currentStreakDate: String
    ) : PostData()
}
