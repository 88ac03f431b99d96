package com.brirovio.share.supermodel

/**
 * Data Class to holds the paginated workout bucket
 *
 * @property workoutList
 * @property count [Int]
 * @property limit [Int]
 * @property next [String]
 * @property previous [String]
 *
 * @constructor Creates empty workout bucket
 */
data class WorkoutBucket(
    val count: Int = 0,
    val limit: Int = 0,
    val next: String = "",
    val previous: String = "",
    val workoutList: List<Workout> = listOf()
)
