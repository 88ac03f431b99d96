/*
 * Holds the color ints used to tint workout history items by workout kind, cause name and card
 * enabled state.
 */
package com.brirovio.share.workoutHistory

data class ColorPalette(
        val indoorWorkoutColor:Int,
        val outdoorWorkoutColor: Int,
        val passiveWorkoutColor: Int,
        val nonImpactWorkout: Int,
        val causeNamePrimaryColor: Int,
        val causeNameAccentColor: Int,
        val disabledCardColor: Int,
        val enabledCardColor: Int,
)
