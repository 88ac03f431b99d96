package com.brirovio.share.tracking.workout

/**
 * The state of the workout being recorded, shared by the tracker and the screens.
 */
class WorkoutSingleton private constructor() {

    /** True from a workout's start to its end; the workout service sets it. */
    var isWorkoutActive = false

    companion object {
        private val singleton by lazy { WorkoutSingleton() }

        @JvmStatic
        fun getInstance(): WorkoutSingleton = singleton
    }
}
