/*
 * Holds a WorkoutEntity list and four Int counters, each defaulting to zero or empty.
 */
package com.brirovio.network.remotes.run

data class WorkoutBucketEntity(

        val count: Int = 0,

        val limit: Int = 0,

        val next: Int = 0,

        val previous: Int = 0,

        val workoutList: List<WorkoutEntity> = emptyList()
)
