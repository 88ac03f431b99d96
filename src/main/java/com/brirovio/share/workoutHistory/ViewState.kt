/*
 * Workout history screen state. By default the unsynced header is hidden, the count is zero and
 * the list is empty.
 */
package com.brirovio.share.workoutHistory

data class ViewState(
    val isUnSyncHeaderVisible: Boolean = false,
    val unSyncValueCount: Int = 0,
    val historyList: List<WorkoutHistoryItem> = listOf()
)
