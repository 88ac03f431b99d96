/*
 * Turns workout lists from the repository into a ViewState for a history screen. Each emission is
 * grouped by the local midnight of each workout's start day, and the days are ordered newest
 * first. Each day becomes a date header followed by its workout items. Unsynced workouts are
 * counted across all days, and that total drives the unsync header. onGettingDbWorkout merges the
 * cached list with the refreshed stream, and every emission from either one is rebuilt into a
 * complete ViewState by the same map steps.
 */
package com.brirovio.share.workoutHistory

import android.text.format.DateUtils.DAY_IN_MILLIS
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.repository.WorkoutRepository
import com.brirovio.share.supermodel.Workout
import com.brirovio.share.utils.DateUtil
import com.brirovio.share.utils.Utils
import com.brirovio.share.workoutHistory.ViewEvents.OnRefreshEvent
import io.reactivex.Observable
import java.util.Calendar
import java.util.HashMap

class WorkoutHistoryVm constructor(
  private val workoutRepo: WorkoutRepository,
  private val dateUtil: DateUtil
) : ViewModel() {

  /**
   * A single instance is shared for the ViewModel's lifetime. toDateOrderedMap overwrites its time
   * for every workout, so no value carries over between calls.
   */
  private val calendar : Calendar = Calendar.getInstance()


  fun onRefreshWorkout(dataSet: OnRefreshEvent): Observable<ViewState> {
    return workoutRepo.getWorkoutAndSyncPending()
      .map(::toDateOrderedMap)
      .map { toItemList(it, dataSet) }
  }

  /**
   * mergeWith subscribes to the cache and the refresh streams together. The view receives a full
   * ViewState for each emission, in whatever order the two sources produce them.
   */
  fun onGettingDbWorkout(dataSet: OnRefreshEvent): Observable<ViewState> {
    return workoutRepo.getWorkoutsFromCache()
        .map(::toDateOrderedMap)
        .map{ toItemList(it, dataSet) }
        .mergeWith(onRefreshWorkout(dataSet))
  }

  // Groups workouts by the midnight of their start day, newest first within each day
  private fun toDateOrderedMap(workouts: List<Workout>): HashMap<Long, MutableList<Workout>> {
    // The capacity is twice the input size because there can be at most one day bucket per
    // workout.
    val dateWorkoutsMap = HashMap<Long, MutableList<Workout>>(workouts.size * 2)
    for (workout in workouts) {
      calendar.timeInMillis = workout.startTimeEpoch
      // Clearing the hour, minute, second and millisecond in the calendar's time zone puts, for
      // example, a 14:30 run and a 09:05 run on the same date under one key.
      calendar.run {
        set(Calendar.SECOND, 0)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.MILLISECOND, 0)
      }
      val dayMidnightEpoch = calendar.timeInMillis
      val existingList = dateWorkoutsMap[dayMidnightEpoch]
      // Appending re-sorts the whole day list, newest first. For example, adding a 14:00 run to a
      // list holding a 09:00 run gives [14:00, 09:00]. The first workout of a day starts a new
      // one-element list.
      val updatedList = existingList?.let {
        it.add(workout)
        it.sortedByDescending { workout -> workout.startTimeEpoch }.toMutableList()
      } ?: mutableListOf(workout)
      dateWorkoutsMap[dayMidnightEpoch] = updatedList
    }
    return dateWorkoutsMap
  }

  private fun toItemList(dateMap: HashMap<Long, MutableList<Workout>>, dataSet: OnRefreshEvent): ViewState {
    val workoutItems = mutableListOf<WorkoutHistoryItem>()
    var totalPendingSyncCount = 0
    // Sorting the keys in descending order places the most recent day at the top. The `?: 0` adds
    // nothing here, because every key in the map has a list.
    dateMap.keys.sortedDescending().forEach {
      val pendingSyncCount = dateMap[it]?.let { list ->
        addAllFrom(workoutItems, list, dataSet, it)
      } ?: 0
      totalPendingSyncCount += pendingSyncCount
    }
    return ViewState(
      isUnSyncHeaderVisible = totalPendingSyncCount > 0,
      unSyncValueCount = totalPendingSyncCount,
      historyList = workoutItems
    )
  }

  private fun addAllFrom(
    items: MutableList<WorkoutHistoryItem>,
    workoutList: List<Workout>,
    dataSet: OnRefreshEvent,
    key: Long,
  ): Int {
    var pendingSyncCount = 0
    // The placeholder is added before the day's workouts so that it sits above them. Its index is
    // kept so the formatted date can replace it once the loop is done.
    val headerIndex = addTemporaryHeader(items)
    workoutList.forEach { workout ->
      items.add(toItem(workout, dataSet))
      workout.runAmount
      workout.primaryStats.caloriesBurnt

      // The count covers this day only. toItemList adds the counts from all days together.
      if (!workout.isSynced) {
        pendingSyncCount++
      }
    }
    replaceTempHeader(items, headerIndex, key)
    return pendingSyncCount
  }

  /**
   * Runs the same pipeline as onRefreshWorkout on getWorkoutAndSyncPending. No step here limits
   * how many workouts are kept.
   */
  fun getLatest2Workouts(dataSet: OnRefreshEvent): Observable<ViewState> {
    return workoutRepo.getWorkoutAndSyncPending()
      .map ( ::toDateOrderedMap )
      .map { toItemList(it, dataSet) }
  }

  private fun addTemporaryHeader(items: MutableList<WorkoutHistoryItem>): Int {
    items.add(WorkoutHistoryItem.Header(""))
    return items.lastIndex
  }

  private fun replaceTempHeader(items: MutableList<WorkoutHistoryItem>, headerIndex: Int, key: Long) {
    val headerText = dateUtil
      .getCustomFormattedDate(java.util.Date(key), DateUtil.PROFILE_RECENT_WORKOUT_DATEFORMAT_TITLE)
    // The key is the day's midnight epoch. If the formatter returns null, `!!` throws.
    items[headerIndex] = WorkoutHistoryItem.Header(headerText!!)
  }

  private fun toItem(workout: Workout, dataSet: OnRefreshEvent): WorkoutHistoryItem.WorkoutItem {
    return getWorkoutItem(workout)
  }

  private fun getWorkoutItem(workout: Workout): WorkoutHistoryItem.WorkoutItem {
    val isSynced = workout.isSynced
    val now = Calendar.getInstance()
    Utils.setCalendarTimeAs0(now)
    val startTimeStamp = workout.startTimeEpoch
    val isDonated = workout.isDonated
    // The info icon shows only for undonated workouts that started more than DAY_IN_MILLIS before
    // the `now` calendar, as adjusted by Utils.setCalendarTimeAs0.
    val olderThanDay = now.timeInMillis - workout.startTimeEpoch > DAY_IN_MILLIS && !workout.isDonated
    val isFlag = workout.isFlag
    val activityType = workout.activityType
    val stepscount = workout.primaryStats.steps.toString()
    val distance = workout.primaryStats.distance
    val calories = workout.primaryStats.caloriesBurnt
    val duration = workout.runDurationInSec
    val imageUrl = workout.causeImage
    val title = workout.causeRunTitle
    val tokens = workout.runAmount
    val isCapped = workout.isCapped
    return WorkoutHistoryItem.WorkoutItem(
      isSyncErrorVisible = !isSynced,
      runStartTime = startTimeStamp,
      runAmount = tokens,
      isDonated = isDonated,
      isFlagged = isFlag,
      isInfoIconVisible = olderThanDay,
      workoutType = activityType,
      distance = distance,
      duration = duration,
      steps = stepscount,
      causeImage = imageUrl,
      causeRunTitle = title,
      calories = calories,
      isCapped = isCapped
    )
  }

  class WorkoutHistoryVmFactory(
    private val repo: WorkoutRepository,
    private val dateUtil: DateUtil
  ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Builds a WorkoutHistoryVm from the stored dependencies, whatever modelClass is requested.
      return WorkoutHistoryVm(repo, dateUtil) as T
    }
  }
}
