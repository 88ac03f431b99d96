package com.brirovio.share.tracking.workout

import com.brirovio.share.tracking.workout.data.WorkoutDataStore

/**
 * The state of the workout being recorded, shared by the tracker and the screens.
 */
class WorkoutSingleton private constructor() {

    /** True from a workout's start to its end; the workout service sets it. */
    var isWorkoutActive = false

    private var store: WorkoutDataStore? = null
    private var showEndRunDialog = false
    private var showFeedbackDialog = false

    /** The data of the workout being recorded; throws IllegalStateException when there is none. */
    var dataStore: WorkoutDataStore
        get() = store ?: throw IllegalStateException("No workout is being recorded")
        set(value) {
            store = value
        }

    val isRunning: Boolean get() = store?.isWorkoutRunning() ?: false

    fun isPaused(): Boolean = isWorkoutActive && !isRunning

    val totalDistanceInMeters: Float get() = store?.data?.distance ?: 0f

    val totalSteps: Int get() = store?.data?.totalSteps ?: 0

    val elapsedTimeInSecs: Long get() = store?.getElapsedTime() ?: 0L

    /** Set when the run was stopped from the notification, so the run screen asks to finish. */
    fun toShowEndRunDialog() = showEndRunDialog

    fun setToShowEndRunDialog(show: Boolean) {
        showEndRunDialog = show
    }

    /** True once after each finished workout: its thank-you screen asks for feedback. */
    fun toShowFeedbackDialog(): Boolean {
        val show = showFeedbackDialog
        showFeedbackDialog = false
        return show
    }

    fun setToShowFeedbackDialog(show: Boolean) {
        showFeedbackDialog = show
    }

    companion object {
        private val singleton by lazy { WorkoutSingleton() }

        @JvmStatic
        fun getInstance(): WorkoutSingleton = singleton
    }
}
