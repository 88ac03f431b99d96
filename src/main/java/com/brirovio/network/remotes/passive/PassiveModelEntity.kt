/*
 * Data holder pairing a lite workout with its peak speed, calories burnt and the ids of all its
 * teams.
 */
package com.brirovio.network.remotes.passive

import com.brirovio.network.remotes.run.LiteWorkoutEntity

data class PassiveModelEntity(
    val userRun: LiteWorkoutEntity,
    val peakSpeed : Double,
    val allTeams : List<Long>,
    val caloriesBurnt : Int
)
