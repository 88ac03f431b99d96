/*
 * Sits between the workout service and the Tracker: step counts and location fixes are filtered
 * and fed in, pause, resume and stop are passed on, and live stats are read back as zero whenever
 * the tracker is not active. Location updates go through LocationHunter, which must first accept a
 * source fix before later fixes are checked for spikes. After a run, processResult updates the
 * streak and the cached passive fitness model, and persistWorkoutInDb builds a Workout from
 * WorkoutData and CauseData and saves it through WorkoutRepository on the io scheduler. Timing
 * checks compare server time with a stored last-location timestamp.
 */
package com.brirovio.share.tracking.workout.service

import android.location.Location

import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.share.core.Constants
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.passive.passiveDataStore.FitnessModel
import com.brirovio.share.profile.badges.model.AchievedBadgesData
import com.brirovio.share.repository.WorkoutRepository
import com.brirovio.share.supermodel.DeviceInfo
import com.brirovio.share.supermodel.Workout
import com.brirovio.share.supermodel.WorkoutStats
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.tracking.workout.data.WorkoutDataStore
import com.brirovio.share.tracking.workout.tracker.LocationHunter
import com.brirovio.share.tracking.workout.tracker.Tracker
import com.brirovio.share.user.StreakManager
import com.brirovio.share.utils.DateUtil
import com.brirovio.share.utils.DecimalFormatter
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.is2xDonationAvailable

import io.reactivex.Single

import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

class WorkoutServiceBL constructor(
  private val repository: WorkoutServiceRepository,
  private val workoutRepo:WorkoutRepository,
  val tracker: Tracker,
  private val locationHunter: LocationHunter,
  private val causeData: CauseData,
  private val decimalFormatter: DecimalFormatter,
  private val streakManager: StreakManager,
  private val scheduler: SchedulerProvider
) {

  var shouldShowBadgeWonNotification: Boolean = false

  /**
   * True only when the tracker is not paused, no popup is showing, and the stored last-location
   * timestamp is more than 2 seconds behind the current server time.
   */
  fun shouldAttemptFetchingSteps(isPopupShown: Boolean): Boolean {
    return !tracker.isPaused && isAppKilledForMoreThan2Sec(isPopupShown)
  }

  fun isAppKilledForMoreThan2Sec(isPopupShown: Boolean): Boolean {
    //App is considered killed if the last known location timestamp is
    //more than 2 seconds older than the current timestamp
    return !isPopupShown && isValidLastKnownLocationTime()
  }

  /**
   * A stored value of 0 means no timestamp was saved, so this returns false before any time
   * comparison is made.
   */
  private fun isValidLastKnownLocationTime(): Boolean{
    val lastKnowLocationTime = repository.getLastKnowLocationTime()
    return lastKnowLocationTime>0 && isMoreThan2Seconds(lastKnowLocationTime)
  }

  private fun isMoreThan2Seconds(timeStamp:Long): Boolean{
    val currentTimeStamp = currentCalendar
    val startTime = convertToCalender(timeStamp)
    // Strictly greater than 2000 ms: with a stored 10,000 and a current 12,000 this is false, and
    // with a current 12,001 it is true.
    return currentTimeStamp.timeInMillis - startTime.timeInMillis > 2000
  }

  /**
   * Built from DateUtil server time through the repository, not from the device clock.
   */
  val currentCalendar: Calendar
  get() = convertToCalender(repository.getCurrentTimeStampInMillis())

  val workoutResumeTime: Calendar
    get() = convertToCalender(tracker.getLastResumeTimeStamp())

  /**
   * A null store, disabled voice updates or a workout that is not running each give false before
   * the schedule is checked.
   */
  fun canPlayVoiceUpdate(dataStore: WorkoutDataStore?): Boolean {
    return dataStore != null &&
        repository.isVoiceUpdateEnabled() &&
        dataStore.isWorkoutRunning() &&
        readyForNewUpdate(dataStore)
  }

  private fun readyForNewUpdate(dataStore: WorkoutDataStore): Boolean {
    val nextVoiceUpdateScheduledAt = dataStore.getNextVoiceUpdateScheduledAt()
    // An update is due once elapsed time reaches the scheduled value, so equality counts as due.
    return dataStore.getElapsedTime() >= nextVoiceUpdateScheduledAt
  }

  /**
   * Formats the store's elapsed time, truncated to whole seconds, as English text: 3600 gives "1
   * hour", 7200 gives "2 hours", 5400 gives "1 hours 30 minutes" (90 minutes, 1 hour, 30 left
   * over), and 3599 gives "59 minutes".
   */
  fun secondsToVoiceUpdate(dataStore: WorkoutDataStore): String {
    val seconds = dataStore.getElapsedTime().toInt()
    if (seconds >= 3600) {
      val minutes = seconds / 60
      val hours = minutes / 60
      val remainingMinutes = minutes % 60
      return if (remainingMinutes == 0) {
        if (hours == 1) {
          "1 hour"
        } else {
          String.format(Locale.ENGLISH, "%d hours", hours)
        }
      } else {
        String.format(Locale.ENGLISH, "%d hours %d minutes", hours, remainingMinutes)
      }
    } else {
      val minutes = seconds / 60
      return String.format(Locale.ENGLISH, "%d minutes", minutes)
    }
  }

  private fun convertToCalender(timestamp: Long): Calendar {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    return calendar
  }

  fun addToTracker(deltaSteps: Int) {
    tracker.feedSteps(deltaSteps)
  }

  /**
   * Until LocationHunter has a source, each fix is only a candidate source; after that, every
   * non-spike fix is fed to the tracker and spikes are dropped without touching it.
   */
  fun addToTracker(location: Location) {
    if (!locationHunter.isSourceFound()) {
      //Initially when source is null, inform tracker acceptable location
      feedSourceLocation(location)
    } else {
      if (!locationHunter.isSpike(location)) {
        //Get back to tracking only if it isn't a spike
        feedSuccessiveLocation(location)
      } else {
        //Wait for next location update
        Timber.v("Garbage location. Waiting for next...")
      }
    }
  }

  private fun feedSourceLocation(location: Location){
    if (locationHunter.isSourceAcceptable(location)) {
      //Inform tracker about source location
      Timber.v("Source Location detected. Informing tracker")
      // Feeds locationHunter.locationFix, not the location argument.
      tracker.feedLocation(locationHunter.locationFix)
    }
  }

  private fun feedSuccessiveLocation(location: Location){
    //Inform tracker about healthy location update
    locationHunter.locationFix = location
    Timber.v("Healthy Location detected. Informing tracker")
    tracker.feedLocation(location)
  }

  fun resetLocationHunter(nullLocation:Location){
    // resetting LocationHunter
    locationHunter.resetSource(nullLocation)
  }

  fun stopTracker(batteryLevel: Int) {
    // The battery level is set before endRun is called.
    tracker.setEndBatteryLevel(batteryLevel)
    tracker.endRun()
  }


  /**
   * The distance is formatted by decimalFormatter and parsed back with Locale.ROOT, and a null
   * parse result becomes 0.0. The streak and passive fitness are updated only for workouts that
   * pass isValid.
   */
  fun processResult(result: WorkoutData, workoutType: Int, achievedBadgesData: AchievedBadgesData) {
    // Also adding workouts to streak manager
    var formattedString: String =
      decimalFormatter.formatToKmsWithTwoDecimal(result.distance)
    val valueParsed = NumberFormat.getInstance(Locale.ROOT).parse(formattedString)
    val workoutInKms: Double = valueParsed?.toDouble() ?: 0.0
    if (isValid(workoutType, result)) {
      streakManager.addStreakDistanceAfterWorkout(workoutInKms, result.beginTimeStamp)
      modifyPassiveFitness(result)
    }
  }

  private fun modifyPassiveFitness(result: WorkoutData) {
      val model = updateUserImpact(result)
      repository.savePassiveData(model)
    }

  private fun updateUserImpact(recentActiveWorkout: WorkoutData): FitnessModel {
    val userImpact = repository.getUserImpact()
    // The workout's steps are added to both active and donated steps, while Google Fit steps and
    // previous available steps are carried over unchanged.
    val activeSteps: Int = userImpact.activeSteps + recentActiveWorkout.totalSteps
    val activeDistance: Double =
      userImpact.activeDistance * 1000 + recentActiveWorkout.distance.toDouble()
    val donatedSteps: Int = userImpact.donatedSteps + recentActiveWorkout.totalSteps
    return FitnessModel.Factory.build(
      userImpact.googleFitSteps,
      activeSteps,
      activeDistance,
      donatedSteps,
      userImpact.previousAvailableSteps
    )
  }

  /**
   * Outdoor workouts need minDistance and no mock location, non-impact workouts need minDistance
   * only, and every other type, indoor included, is judged on minSteps. Both limits are inclusive.
   */
  fun isValid(workoutType: Int, result: WorkoutData): Boolean {
    return if (workoutType == Constants.OUTDOOR_WORKOUT) {
      result.distance >= causeData.minDistance && !result.isMockLocationDetected
    } else if (workoutType == Constants.NON_IMPACT_WORKOUT) {
      result.distance >= causeData.minDistance
    } else {
      result.totalSteps >= causeData.minSteps
    }
  }

  /**
   * Both subscribeOn and observeOn use the io scheduler, so subscribers receive the saved
   * WorkoutEntity off the main thread.
   */
  fun persistWorkoutInDb(workoutType: Int, workout: WorkoutData, teamId: Int, info: DeviceInfo): Single<WorkoutEntity> {
    return workoutRepo.addNewWorkout(
      createWorkout(workoutType, workout, teamId, info),workout)
      .subscribeOn(scheduler.io())
      .observeOn(scheduler.io())
  }

  /**
   * workoutId, causeData.imageUrl and causeData.title must be non-null, because the !! below
   * throws otherwise. The end timestamp is server time at the moment this runs, not a value taken
   * from data.
   */
  private fun createWorkout(workoutType: Int, data: WorkoutData, teamId: Int, deviceInfo: DeviceInfo): Workout {
    val workoutCalories = data.calories.calories.toInt()
    // Calories are truncated to Int and distance is divided by 1000 for these stats, and the
    // Google Fit stats always carry 0 calories.
    val workoutStats = WorkoutStats(workoutCalories, data.totalSteps, data.distance / 1000)
    val googleFitWorkoutStats = WorkoutStats(0, data.googleFitSteps, data.googleFitDistance)
    val algoEstimatedWorkoutStats = WorkoutStats(data.estimatedCalories.toInt(), data.estimatedSteps, data.estimatedDistance)
    // Outdoor donation is converted from distance and indoor donation from total steps, both at a
    // rate that depends on is2xDonationAvailable(); every other type donates 0.
    val workoutDonationAmount: Int = if (workoutType == Constants.OUTDOOR_WORKOUT) {
      Utils.convertDistanceToRupees(causeData.getActiveConversionRateForPaid(is2xDonationAvailable()),
        data.distance, workoutType)
    } else if (workoutType == Constants.INDOOR_WORKOUT) {
      Utils.convertDistanceToRupees(causeData.getActiveConversionRateForPaid(is2xDonationAvailable()),
        data.totalSteps.toFloat(), workoutType)
    } else {
      0
    }
    val startPoint = data.startPoint
    // A missing start or end point falls back to (91, 181), which lies outside the valid latitude
    // and longitude ranges.
    val startLocation: com.brirovio.share.supermodel.Location = if (startPoint != null) {
      com.brirovio.share.supermodel.Location(startPoint.latitude.toFloat(), startPoint.longitude.toFloat())
    } else {
      com.brirovio.share.supermodel.Location(91.0f, 181.0f)
    }
    val latestPoint = data.latestPoint
    val endLocation: com.brirovio.share.supermodel.Location = if (latestPoint != null) {
      com.brirovio.share.supermodel.Location(latestPoint.latitude.toFloat(), latestPoint.longitude.toFloat())
    } else {
      com.brirovio.share.supermodel.Location(91.0f, 181.0f)
    }
    val isAutoFlagged = data.isAutoFlagged
    val avgSpeed = data.avgSpeed
    val elapsedTimeSecs = data.elapsedTime.toInt()
    val recordedTime = data.recordedTime.toInt()
    val causeId = causeData.id
    val title = causeData.title
    val workoutId = data.workoutId
    val workoutStartTimeStamp = data.beginTimeStamp
    val workoutEndTimeStamp = DateUtil.getServerTimeInMillis()

    val finalTeamId = teamId.toLong()

    var numGPSSpikes = data.numGpsSpikes

    var numUpdateEvents = data.numUpdateEvents

    var usainBoltCount = data.usainBoltCount

    // Any type other than indoor or non-impact is tagged as outdoor.
    val strWorkoutType: String = when (workoutType) {
      Constants.INDOOR_WORKOUT -> Constants.TAG_INDOOR_WORKOUT
      Constants.NON_IMPACT_WORKOUT -> Constants.TAG_NON_IMPACT_WORKOUT
      else -> Constants.TAG_OUTDOOR_WORKOUT
    }
    return Workout(
      workoutId!!,
      causeData.imageUrl!!,
      0,
      finalTeamId,
      0,
      strWorkoutType,
      avgSpeed,
      causeId,
      title!!,
      startLocation,
      endLocation,
      true,
      isAutoFlagged,
      false,
      workoutDonationAmount,
      recordedTime,
      elapsedTimeSecs,
      workoutStartTimeStamp,
      workoutEndTimeStamp,
      0,
      numUpdateEvents,
      deviceInfo,
      workoutStats,
      algoEstimatedWorkoutStats,
      googleFitWorkoutStats,
      "",
      numGPSSpikes,
      usainBoltCount,
      false
    )
  }

  fun pauseTracker(reason: String) {
    tracker.pauseRun(reason)
  }

  fun resumeTracker() {
    tracker.resumeRun()
  }

  fun isTrackerActive(): Boolean {
    return tracker.isActive
  }

  fun isTrackerPaused(): Boolean {
    return tracker.isPaused
  }

  fun isTrackerRunning(): Boolean {
    return tracker.isRunning
  }

  fun discardApprovalQueue(): Float {
    return tracker.discardApprovalQueue()
  }

  /**
   * Approval is skipped entirely when the tracker is not active.
   */
  fun approveWorkoutData() {
    if (isTrackerActive()) {
      tracker.approveWorkoutData()
    }
  }

  fun getTotalDistanceCovered() : Float{
    // Each live getter from here on returns 0 when the tracker is not active instead of reading
    // the tracker's fields.
    return if (isTrackerActive()) tracker.totalDistanceCovered else 0f
  }

  fun getWorkoutElapsedTimeInSec() : Long {
    return if (isTrackerActive()) tracker.elapsedTimeInSecs else 0
  }

  fun getTotalStepsInWorkout() : Int {
    return if (isTrackerActive()) tracker.totalSteps else 0
  }

  fun getCurrentSpeed() : Float {
    return if (isTrackerActive()) tracker.currentSpeed else 0f
  }

  fun getAvgSpeed() : Float {
    return if (isTrackerActive()) tracker.avgSpeed else 0f
  }

  fun addUpdateEventCount(){
    tracker.incrementNumUpdateEvents()
  }
}
