/*
 * Holds calorie, step and distance totals, each defaulting to zero.
 */
package com.brirovio.share.supermodel

data class WorkoutStats(
    val caloriesBurnt: Int = 0,
    val steps: Int = 0,
    val distance:Float = 0f
)
