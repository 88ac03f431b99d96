package com.brirovio.share.supermodel

/**
 * Bundles one run with its peak speed, calories and the IDs of all teams involved.
 */
data class PassiveModel(
    val userRun: UserRun,
    val peakSpeed: Double,
    val allTeams: List<Long>,//list of teams Team IDs
    val caloriesBurnt: Int
)
