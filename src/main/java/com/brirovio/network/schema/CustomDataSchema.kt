/*
 * Gathers the fields of several kinds of activity payload into one flat Gson-decoded shape. These
 * cover donations (amount, NGO, cause, time), runs or workouts (distance, steps, duration, type,
 * count), streaks and goals, and badges or achievements (name, id, type, stars, level, title). A
 * given payload fills only the keys it sends, and the rest keep their defaults. Durations, dates
 * and times stay as raw strings and are not parsed here.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-arg constructor and absent keys
 * read as 0, 0.0 or an empty string. runId accepts either run_id or donation_id: a payload
 * carrying donation_id 42 yields runId 42, and if both keys arrive, the one read last wins.
 */
data class CustomDataSchema (@SerializedName("amount")
                             val amount: Double = 0.0,
                             @SerializedName("distance")
                             val distance: Double = 0.0,
                             @SerializedName("steps")
                             val steps: Int = 0,
                             @SerializedName("duration")
                             val duration: String = "",
                             @SerializedName("ngo_name")
                             val ngoName: String = "",
                             @SerializedName("donation_time")
                             val donationTime: String = "",
                             @SerializedName("workout_count")
                             val workoutCount: Int =0,
                             @SerializedName("max_streak")
                             val maxStreak: Long = 0,
                             @SerializedName("current_streak")
                             val currentStreak: Long = 0,
                             @SerializedName("goal")
                             val goal: Int = 0,
                             @SerializedName("current_streak_date")
                             val currentStreakDate: String = "",

                             @SerializedName("badge_name")
                             val badgeName: String ="",
                             @SerializedName("badge_id")
                             val badgeId: Long = 0,
                             @SerializedName("cause_name")
                             val causeName: String = "",
                             @SerializedName("stars_count")
                             val starCount: Int = 0,
                             @SerializedName("badge_type")
                             val badgeType: String = "",
                             @SerializedName("achievement_id")
                             val achievement_id: Long = 0,
                             @SerializedName("level")
                             val level: String = "",
                             @SerializedName("title")
                             val title: String = "",
                             @SerializedName(value = "run_id", alternate = ["donation_id"])
                             val runId: Long = 0,
                             @SerializedName("activity_type")
                             val activityType: String = ""
)
