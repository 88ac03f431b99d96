/*
 * Turns each ViewEvent from the run screen into UI state, keeping one mutable ViewState that most
 * routines edit in place and then re-post through lazily created LiveData. processInput sends each
 * event type to a routine. That routine reads live totals from WorkoutSingleton, preferences from
 * RunRepository, and thresholds and conversion rates from CauseData. It then posts the whole state
 * or one slice of it: stats, pause button, stop button, dialog or exit result. The LiveData
 * getters must be called before processInput, because the routines write to lateinit fields that
 * only those getters create. Capping queries pass straight through to CappingRepository, and a
 * nested factory builds the model reflectively from its twelve constructor arguments.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brirovio.share.R
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.clevertap.SendCleverTapEvent
import com.brirovio.share.analytics.google.eventMessenger.ActiveGAEvents
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.tracking.capping.CappingState
import com.brirovio.share.tracking.capping.repo.CappingInterface
import com.brirovio.share.tracking.capping.repo.CappingRepository
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.ExitRunState
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.PauseBtnViewState
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.RunFragmentDialog
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.RunFragmentDialog.PowerSaverAlert
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.RunFragmentDialog.WorkoutEndAlert
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.RunFragmentDialog.WorkoutPauseAlert
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.RunViewContainer
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.StopBtnViewState
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.UserStats
import com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents.ViewState
import com.brirovio.share.tracking.workout.WorkoutSingleton
import com.brirovio.share.utils.DecimalFormatter
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.is2xDonationAvailable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import timber.log.Timber

/** Processes ViewEvents and delivers the resulting view states through LiveData */
class RunFragmentViewModel(
  private val repository: RunRepository,
  private val cappingRepository: CappingRepository,
  private val causeData: CauseData,
  typeOfWorkout: Int,
  private val outdoorWorkout: Int,
  private val indoorWorkout: Int,
  private val nonImpactWorkout: Int,
  private val sendGAEvent: ActiveGAEvents,
  private val sendCTEvent: ActiveCTEvents,
  private val workoutSingleton: WorkoutSingleton,
  private val decimalFormatter: DecimalFormatter,
  private val sendCleverTapEvent: SendCleverTapEvent) : ViewModel(),
  CappingInterface {

  /**
   * Created by getDialogData; any event that posts a dialog before that getter has run throws
   * UninitializedPropertyAccessException, and the same holds for the other lateinit LiveData
   * fields below and their getters.
   */
  private lateinit var dialogLiveData: MutableLiveData<RunFragmentDialog>

  private lateinit var exitRunLiveData: MutableLiveData<ExitRunState>

  /**
   * True from the moment a power-saver dialog is posted until an event reports that the device has
   * left power-saving mode, so the alert appears once per power-saving period rather than on every
   * check.
   */
  private var isPowerSaverDialogShown = false

  /**
   * True while the stop button is held disabled after a restart from a killed app; while set,
   * tapping stop shows the steps-loading dialog instead of the normal end-run dialog.
   */
  private var isStepsLoading: Boolean = false

  private lateinit var viewStateLiveData: MutableLiveData<ViewState>

  private lateinit var pauseBtnLiveData: MutableLiveData<PauseBtnViewState>

  private lateinit var statsUpdateLiveData: MutableLiveData<UserStats>

  /**
   * Holds the drawable ids for both stop button states; it is set by the start and end
   * finish-button routines and must be set before getDisabledStopBtn or getEnabledStopBtn reads
   * it.
   */
  private lateinit var stopBtnData: ViewEvent.UpdateStopBtnState

  /**
   * The pending 6-second timer that re-enables the stop button; it is disposed when an
   * UpdateStopBtnState event arrives first.
   */
  private var stopBtnEnabler: Disposable? = null

  private lateinit var stopBtnLiveData: MutableLiveData<StopBtnViewState>

  /**
   * Collects the capping-data subscription so onCleared can drop it when the model is destroyed.
   */
  private val compositeDisposable = CompositeDisposable()

  /**
   * Holds false until internetStatus posts a value, and is exposed read-only through
   * internetStateLiveData.
   */
  private val _internetState = MutableLiveData<Boolean>(false)

  val internetStateLiveData: LiveData<Boolean> = _internetState

  /**
   * Uses postValue, so it may be called from any thread; observers receive the value on the main
   * thread.
   */
  fun internetStatus(isInternet: Boolean) {
    _internetState.postValue(isInternet)
  }



  /** Gets the kind of workout the user selects */
  private val workoutType: Int = if (typeOfWorkout == -1) repository.getWorkoutType() else typeOfWorkout

  /** Maintains the current state of View, a mutating variable */
  private var currentViewState: ViewState = run {
    // Set the default view state

    // pause/resume btn state
    val pauseViewState = PauseBtnViewState()
    // The stop button starts enabled with drawable id 0 until startStepsLoading or
    // stopStepsLoading replaces it with ids from stopBtnData.
    val stopBtnViewState = StopBtnViewState.EnabledView(0)

    // stats state
    val startState =
      when (workoutType) {
        // Default stats text per workout type, kept until refreshUserStats runs for an active
        // workout; non-impact and unknown types fall to the else branch.
        outdoorWorkout -> {
          UserStats("0", "0.0")
        }
        indoorWorkout -> {
          UserStats("0", "0")
        }
        else -> {
          UserStats("0.00", "0")
        }
      }

    // causeWorkoutImage starts as a drawable resource id turned into a string;
    // setWorkoutScreenImage replaces it with the cause's own image during view creation.
    ViewState(
      startState,
      pauseViewState,
      stopBtnViewState,
      causeWorkoutImage = when (workoutType) {
        outdoorWorkout -> {
          R.drawable.ic_distance_2_0_width
        }
        indoorWorkout -> {
          R.drawable.ic_footsteps_2_0_width
        }
        else -> {
          R.drawable.ic_distance_2_0_width
        }
      }.toString()
    )
  }

  /**
   * Creates the LiveData on the first call and returns the same instance on later calls, so every
   * observer shares it.
   */
  fun getViewState(): LiveData<ViewState> {
    if (!::viewStateLiveData.isInitialized) {
      viewStateLiveData = MutableLiveData()
    }
    return viewStateLiveData
  }

  fun getUpdatedData(): LiveData<UserStats> {
    if (!::statsUpdateLiveData.isInitialized) {
      statsUpdateLiveData = MutableLiveData()
    }
    return statsUpdateLiveData
  }

  fun getDialogData(): LiveData<RunFragmentDialog> {
    if (!::dialogLiveData.isInitialized) {
      dialogLiveData = MutableLiveData()
    }
    return dialogLiveData
  }

  fun getPauseBtnData(): LiveData<PauseBtnViewState> {
    if (!::pauseBtnLiveData.isInitialized) {
      pauseBtnLiveData = MutableLiveData()
    }
    return pauseBtnLiveData
  }

  fun getExitRunState(): LiveData<ExitRunState> {
    if (!::exitRunLiveData.isInitialized) {
      exitRunLiveData = MutableLiveData()
    }
    return exitRunLiveData
  }

  fun getStopBtnState(): LiveData<StopBtnViewState> {
    if (!::stopBtnLiveData.isInitialized) {
      stopBtnLiveData = MutableLiveData()
    }
    return stopBtnLiveData
  }

  /**
   * Delegates to the repository to reset its record of the last location time saved before the
   * service was killed.
   */
  fun resetLocationTime() {
    repository.resetLastLocationTimestampBeforeServiceKill()
  }

  /**
   * Because the when is used as an expression, adding a ViewEvent subtype requires a branch here.
   * ErrorMessage is posted straight to the dialog LiveData without touching the view state.
   */
  fun processInput(data: ViewEvent) {
    return when(data) {
      is ViewEvent.ViewCreated -> startViewCreationRoutine(data)
      is ViewEvent.VoiceBtnClicked -> startVoiceBtnClickedRoutine(data)
      is ViewEvent.ServiceConnectionState -> startServiceConnectionRoutine(data)
      is ViewEvent.ImpactUpdated -> startStatsUpdateRoutine(data)
      is ViewEvent.EndWorkout -> setStopDialog(data)
      is ViewEvent.PauseWorkout -> setPauseDialog(data)
      is ViewEvent.UpdateWorkoutTimer -> setWorkoutTime(data)
      is ViewEvent.PauseResumeBtClicked -> onPauseResumeClick(data)
      is ViewEvent.WorkoutResult -> startEndRunRoutine(data)
      is ViewEvent.UpdateStopBtnState -> endFinishBtnAnimationRoutine(data)
      is ViewEvent.CheckBatterySaver -> startBatterySavingRoutine(data)
      is ViewEvent.ErrorMessage -> dialogLiveData.postValue(toAlertDialog(data))
    }
  }

  /**
   * Default view state of the Fragment is set
   */
  private fun startViewCreationRoutine(data: ViewEvent.ViewCreated) {
    /**
     * Sets up the containers of the UI based on user body weight
     * */
    setUIContainers(data)

    /**
     * Sets up the tags of voice update button
     * */
    setUpVoiceUpdateBtn(data)

    /**
     *  Sets non impact leagues sponsor's name
     * */
    setUpSponsorTagText(data)

    /**
     * Gets the default background image for the workout layout.
     * */
    setWorkoutScreenImage()

    // Handle the pause/resume state
    setUpPauseOrResume(data.pauseResData)

    // Set the primary label
    setPrimaryLabel(data)

    // Set the secondary label
    setSecondaryLabel(data)

    // Set the stats text
    refreshUserStats(workoutStarted = workoutSingleton.isWorkoutActive)

    // Send the out state
    viewStateLiveData.postValue(currentViewState)

    // Shows the end-run dialog if the singleton asked for it, then clears the flag so a later view
    // creation does not show it again; setStopDialog needs the dialog LiveData to have been
    // obtained already.
    if (workoutSingleton.toShowEndRunDialog()) {
      setStopDialog(data.endDialogData)
      workoutSingleton.setToShowEndRunDialog(false)
    }
  }

  /**
   * Voice update button clicked
   */
  private fun startVoiceBtnClickedRoutine(data: ViewEvent.VoiceBtnClicked) {
    /**
     * Save voice update consent
     * */
    if (repository.isVoiceUpdateDisabled()) {
      // Flips the stored preference: when updates were disabled, the pref is set to false and the
      // active icon and hint are shown; otherwise the pref is set to true and the inactive pair is
      // shown.
      repository.setVoiceUpdatesPref(false)
      currentViewState.voiceDrawableId=data.voiceActiveResId
      currentViewState.voiceHintId=data.voiceActiveHint
    } else {
      repository.setVoiceUpdatesPref(true)
      currentViewState.voiceDrawableId=data.voiceInactiveResId
      currentViewState.voiceHintId=data.voiceInactiveHint
    }

    // send the out state
    viewStateLiveData.postValue(currentViewState)
  }

  /**
   * Service Connection state updated
   */
  private fun startServiceConnectionRoutine(data: ViewEvent.ServiceConnectionState) {
    // On service connection the workout time is rebuilt from the singleton's elapsed seconds, all
    // stats are recomputed unconditionally and the pause button mirrors whether the singleton is
    // running; the whole state is then posted once.
    repository.setLastKnowLocationTimeSavePref(false)
    setWorkoutTime(data.pauseResumeData)
    refreshUserStats(true)
    setUpPauseOrResume(data.pauseResumeData)
    // send the out state
    viewStateLiveData.postValue(currentViewState)
    // After the app was killed, the stop button is disabled for up to 6 seconds through
    // startFinishBtnAnimationRoutine, and during that time a stop tap shows the steps-loading
    // dialog.
    if (data.wasAppKilled) {
      startFinishBtnAnimationRoutine(data.stopBtnData)
    }

  }

  /**
   * Distance update
   */
  private fun startStatsUpdateRoutine(data: ViewEvent.ImpactUpdated) {
    // To avoid sudden change in distance (due to bad accuracy) from newDistanceCovered to extremely high or low
    // and subsequently reverting to newDistanceCovered, avoid updates which are not meaningfully different
    if (workoutType != indoorWorkout) {
      // Only non-indoor workouts filter updates through isValidUpdate; indoor always refreshes. An
      // accepted update recomputes all three metrics, not only distance.
      if (isValidUpdate(data)) {
        refreshUserStats(true)
      }
    } else {
      refreshUserStats(true)
    }

    // Stats are posted even when the update was filtered out, so in that case observers receive
    // the unchanged values.
    statsUpdateLiveData.postValue(currentViewState.stats)
  }

  /**
   * On pause resume click
   */
  private fun onPauseResumeClick(data: ViewEvent.PauseResumeBtClicked) {
    // The button is set to the opposite of the singleton's current state, because the click is
    // about to toggle it; triggerPauseOrResume throws if no workout is active.
    triggerPauseOrResume(data)
    // When the singleton reports an active, running workout at this point, the repository's last
    // Shealth batch time stamp and step count are reset.
    if (workoutSingleton.isWorkoutActive && workoutSingleton.isRunning) {
      repository.setLastShealthBatchTimeStamp()
      repository.resetLastShealthStepCount()
    }
    pauseBtnLiveData.postValue(currentViewState.pauseData)
  }

  /**
   * Workout is complete
   */
  private fun startEndRunRoutine(data: ViewEvent.WorkoutResult) {
    val workoutData = data.workoutData
    // Mock location, hasConsecutiveUsainBolts or auto-flagging fail verification first; only
    // otherwise are the minimum distance or step thresholds checked in getExitRunState.
    val exitRunState =  if (isIllegal(workoutData)) {
      ExitRunState.VerificationFailed()
    } else {
      getExitRunState(workoutData, data)
    }
    exitRunLiveData.postValue(exitRunState)
  }

  /**
   * Process Stop button state
   */
  private fun startFinishBtnAnimationRoutine(data: ViewEvent.UpdateStopBtnState) {
    // Stores the button drawables before startStepsLoading reads them through getDisabledStopBtn;
    // reversing these two lines would hit an uninitialized lateinit field on the first call.
    stopBtnData = data
    startStepsLoading()
  }

  /**
   * Cancels the pending re-enable timer and enables the stop button at once; stopStepsLoading
   * posts nothing if loading had already ended, for example after the timer fired.
   */
  private fun endFinishBtnAnimationRoutine(data: ViewEvent.UpdateStopBtnState) {
    stopBtnData = data
    stopBtnEnabler?.dispose()
    stopStepsLoading()
  }

  /**
   * Check battery saver status
   */
  private fun startBatterySavingRoutine(data: ViewEvent.CheckBatterySaver): Unit {
    // Posts the power-saver alert only on the first check that finds power saving on; later checks
    // while it stays on post nothing.
    if (data.isDeviceInPowerSaving && !isPowerSaverDialogShown) {
      isPowerSaverDialogShown = true
      dialogLiveData.postValue(getPowerSaverDialog(data))
    } else {
      // Re-arms the alert once the device leaves power saving, so entering it again shows the
      // dialog again.
      if (!data.isDeviceInPowerSaving && isPowerSaverDialogShown) {
        isPowerSaverDialogShown = false
      }
    }
  }

  private fun toAlertDialog(data: ViewEvent.ErrorMessage): RunFragmentDialog {
    return RunFragmentDialog.ErrorMessageAlert(data.title,
        data.msg,
        data.positiveBtnLabel,
        data.negativeBtnLabel)
  }

  /**
   * Disables the stop button, posts it, then schedules re-enabling after 6 seconds;
   * Completable.timer emits on RxJava's computation scheduler, and postValue lets that background
   * thread update the LiveData.
   */
  private fun startStepsLoading() {
    isStepsLoading = true
    currentViewState.stopData = getDisabledStopBtn()
    stopBtnLiveData.postValue(currentViewState.stopData)
    // Re-enable the stop button after 6 seconds
    stopBtnEnabler = Completable.timer(6L,
        TimeUnit.SECONDS)
        .doOnError{
          // A timer error also re-enables the button before the error consumer logs it.
          stopStepsLoading()
        }
        .subscribe({
          stopStepsLoading()
        }, { error ->
          Timber.w(error, "Stop Button enabler failed at run time")
        })
  }

  /**
   * Guarded by isStepsLoading, so when both the timer and a stop-button event call this, the
   * enabled state is posted only once.
   */
  private fun stopStepsLoading() {
    if (isStepsLoading) {
      isStepsLoading = false
      currentViewState.stopData = getEnabledStopBtn()
      stopBtnLiveData.postValue(currentViewState.stopData)
    }
  }

  private fun setPauseDialog(dialogData: ViewEvent.PauseWorkout) {
    dialogLiveData.postValue(getPauseRunDialog(dialogData))
  }

  private fun setStopDialog(dialogData: ViewEvent.EndWorkout) {
    // The CleverTap finish-workout event is sent on every stop tap, including while steps are
    // still loading; the GA and CT stop-run events are sent only when the normal stop dialog is
    // shown.
    sendCleverTapStopWorkoutEvent()
    if (!isStepsLoading) {
      sendGAEvent.onClickStopRun()
      sendCTEvent.onClickStopRun()
      dialogLiveData.postValue(getStopRunDialog(dialogData))
    } else {
      dialogLiveData.postValue(getStepsLoadingDialog(dialogData))
    }
  }

  /**
   * Sends whatever workout id and distance could be read. If reading the data store throws, the
   * exception is logged and its message (or "" when null) goes under the "exception" key, and the
   * event is still sent. For example, if the id is read and the distance read throws, both
   * client_run_id and exception are present.
   */
  fun sendCleverTapStopWorkoutEvent() {
    val eventAttributes = HashMap<String, Any>()
    try {
      val clientRunId = workoutSingleton.dataStore.workoutId
      eventAttributes["client_run_id"] = clientRunId
      eventAttributes["distance"] = workoutSingleton.dataStore.totalDistance
    } catch (e: Exception) {
      Timber.e(e)
      eventAttributes["exception"] = e.message ?: ""
    }
    sendCleverTapEvent.sendCleverTapEvent(eventAttributes, ClevertapEvent.ON_CLICK_FINISH_WORKOUT)
  }

  private fun getPauseRunDialog(data: ViewEvent.PauseWorkout): RunFragmentDialog {
    return getPauseWorkoutDialog(data)
  }

  private fun getStopRunDialog(data: ViewEvent.EndWorkout): RunFragmentDialog {
    // Checks run in the order indoor, non-impact, outdoor, each guarded by its own workout type,
    // and the first match wins. Each too-short branch logs the too-short popup to GA and CT. A
    // workout that passes its check, or an unknown type, gets the normal finish dialog.
    return when {
      isInvalidIndoorWorkout() -> {
        sendGAEvent.onLoadTooShortPopup()
        sendCTEvent.onLoadTooShortPopup()
        getMinStepsDialog(data)
      }
      isInvalidNonImpactWorkout() -> {
        sendGAEvent.onLoadTooShortPopup()
        sendCTEvent.onLoadTooShortPopup()
        getMinDistanceDialogForNonImpactWorkout(data)
      }
      isInvalidOutDoorWorkout() -> {
        sendGAEvent.onLoadTooShortPopup()
        sendCTEvent.onLoadTooShortPopup()
        getMinDistanceDialog(data)
      }
      else -> {
        sendGAEvent.onLoadFinishRunPopup()
        sendCTEvent.onLoadFinishRunPopup()
        getEndRunDialog(data)
      }
    }
  }

  private fun getPauseWorkoutDialog(data: ViewEvent.PauseWorkout): WorkoutPauseAlert {
    // When the singleton is paused, the dialog offers resuming with the resume title and message;
    // otherwise the pause texts are used.
    return WorkoutPauseAlert(title = if (workoutSingleton.isPaused()) data.resumeWorkoutTitle else data.pauseWorkoutTitle,
        content = if (workoutSingleton.isPaused()) data.resumeWorkoutMessage else data.pauseWorkoutMessage,
        negativeBtnLabel = data.negativeBtnLabel,
        positiveBtnLabel = data.positiveBtnLabel)
  }

  private fun getMinStepsDialog(data: ViewEvent.EndWorkout): WorkoutEndAlert {
    return WorkoutEndAlert(title = data.minDistanceTitle,
        content = data.minStepsMessage,
        negativeBtnLabel = data.negativeBtnMinDistanceLabel,
        positiveBtnLabel = data.positiveBtnMinDistanceLabel)
  }

  private fun getMinDistanceDialogForNonImpactWorkout(data: ViewEvent.EndWorkout): RunFragmentDialog {
    //In case of imperial, first try imperial message and if not available the show standard message
    val message =
        (if (data.isUnitImperial) data.minDistanceMessageForNonImpactWorkoutImperial else null)
                ?: data.minDistanceMessageForNonImpactWorkout
    // Shares its title and both button labels with the other too-short dialogs; only the message
    // differs.
    return WorkoutEndAlert(title = data.minDistanceTitle,
        content = message,
        negativeBtnLabel = data.negativeBtnMinDistanceLabel,
        positiveBtnLabel = data.positiveBtnMinDistanceLabel)
  }

  private fun getMinDistanceDialog(data: ViewEvent.EndWorkout): RunFragmentDialog {
    //In case of imperial, first try imperial message and if not available the show standard message
    val message = (if (data.isUnitImperial) data.minDistanceMessageForImperial else null)
        ?: data.minDistanceMessage
    return WorkoutEndAlert(title = data.minDistanceTitle,
        content = message,
        negativeBtnLabel = data.negativeBtnMinDistanceLabel,
        positiveBtnLabel = data.positiveBtnMinDistanceLabel)
  }

  private fun getEndRunDialog(data: ViewEvent.EndWorkout): WorkoutEndAlert {
    return WorkoutEndAlert(title = data.finishWorkoutTitle,
        content = data.finishWorkoutMessage,
        negativeBtnLabel = data.negativeBtnLabel,
        positiveBtnLabel = data.positiveBtnLabel)
  }

  /**
   * Converts the displayed secondary metric text back to meters by parsing it with the default
   * locale's NumberFormat, so the text must be in that locale's format. For example, "1.25" gives
   * 1250 m in metric and about 2011.7 m in imperial (1.25 × 1609.34). parse throws ParseException
   * on text it cannot read.
   */
  private fun getDistanceDisplayedInMeters(data: ViewEvent.ImpactUpdated): Float {
    val numberFormat = NumberFormat.getInstance(Locale.getDefault())
    return if (data.isUnitImperial) {
      (numberFormat.parse(currentViewState.stats.secondaryMetric).toFloat() * 1609.34f)
    } else {
      (numberFormat.parse(currentViewState.stats.secondaryMetric).toFloat() * 1000)
    }
  }

  private fun getStepsLoadingDialog(data: ViewEvent.EndWorkout): RunFragmentDialog.StepsLoadingAlert {
    return RunFragmentDialog.StepsLoadingAlert(title = data.loadingStepsTitle,
        content = data.loadingStepsMessage,
        positiveBtnLabel = data.loadingStepsPositiveBtnLabel)
  }

  private fun getPowerSaverDialog(dialogData: ViewEvent.CheckBatterySaver): PowerSaverAlert {
    return RunFragmentDialog.PowerSaverAlert(dialogData.powerSavingDialogTitle,
        dialogData.powerSavingDialogMessage,
        dialogData.powerSavingDialogBtnLabel)
  }


  /**
   * Leaves the stats untouched when no workout is active, so the default values remain.
   */
  private fun refreshUserStats(workoutStarted: Boolean) {
    if (workoutStarted) {
      setPrimaryMetric()
      setSecondaryMetric()
      setTertiaryMetric()
    }
  }

  private fun setTertiaryMetric() {
    try {
      val calorie = workoutSingleton.dataStore.calories
      // Calorie values above 100 are rounded to whole numbers, for example 123.6 shows "124";
      // values up to 100 go through formatWithOneDecimal. An IllegalStateException while reading
      // the data store shows "0".
      currentViewState.stats.tertiaryMetric =
        if (calorie.calories > 100.0)
          calorie.calories.roundToInt().toString()
        else
          decimalFormatter.formatWithOneDecimal(calorie.calories)
    } catch (e: IllegalStateException) {
      currentViewState.stats.tertiaryMetric = "0"
    }
  }

  private fun setSecondaryLabel(data: ViewEvent.ViewCreated) {
    // Indoor and non-impact workouts label the secondary metric as steps; every other type labels
    // it as distance.
    currentViewState.secondaryMetricLabel =
        when {
          isIndoorWorkout() -> data.stepsLabel
          isNonImpactWorkout() -> data.stepsLabel
          else -> data.distanceLabel
        }
  }

  private fun setPrimaryLabel(data: ViewEvent.ViewCreated) {
    // Non-impact workouts label the primary metric as distance; every other type uses the impact
    // label.
    currentViewState.primaryMetricLabel =  if (isNonImpactWorkout()) data.distanceLabel else data.impactLabel
  }

  private fun setSecondaryMetric() {
    // Outdoor shows distance with two decimals in the user's unit; indoor, non-impact and unknown
    // types show the step count.
    currentViewState.stats.secondaryMetric = if (isOutdoorWorkout())
      formattedDistance(workoutSingleton)
    else
      formattedSteps(workoutSingleton)
  }

  /**
   * Non-impact shows plain distance. Indoor converts the step count into an amount, and outdoor
   * and unknown types convert meters, each through getAmountFor with the cause's rate and today's
   * cap.
   */
  private fun setPrimaryMetric() = when (workoutType) {
    nonImpactWorkout -> {
      currentViewState.stats.primaryMetric = formattedDistance(workoutSingleton)
    }
    indoorWorkout -> {
      currentViewState.stats.primaryMetric =
        getAmountFor(causeData, workoutSingleton.totalSteps.toFloat(), workoutType)
    }
    else -> {
      currentViewState.stats.primaryMetric =
        getAmountFor(causeData, workoutSingleton.totalDistanceInMeters, workoutType)
    }
  }

  private fun setUIContainers(data: ViewEvent.ViewCreated) {
    // A body weight of zero or less hides the calorie column; the two containers differ only in
    // that flag and their float value, 4f when hidden and 3.2f when visible.
    val uiContainer = if (repository.getUserBodyWeight() <= 0f) {
      getCalorieNotVisibleContainer()
    } else {
      getCalorieVisibleContainer()
    }
    currentViewState.mUiRunViewContainer=uiContainer
  }

  private fun setUpVoiceUpdateBtn(data: ViewEvent.ViewCreated) {
    val isVoiceUpdateDisabled = repository.isVoiceUpdateDisabled()
    currentViewState.voiceDrawableId = if (isVoiceUpdateDisabled) data.voiceInactiveResId else data.voiceActiveResId
    currentViewState.voiceHintId = if (repository.isVoiceUpdateDisabled()) data.voiceInactiveHint else data.voiceActiveHint
  }

  @Suppress("FunctionName")
  private fun getWorkoutModeText(data: ViewEvent.ViewCreated): String {
    // Returns an empty string unless indoor mode is enabled; otherwise it returns the mode text
    // with a trailing space from getWorkoutMode.
    return if (data.isIndoorEnabled) {
      getWorkoutMode(data)
    } else {
      ""
    }
  }

  private fun setUpSponsorTagText(data: ViewEvent.ViewCreated) {
    // Sponsor text is set only for non-impact leagues; for other workouts the existing sponsorText
    // is left as it is.
    if (data.isNonImpactLeague) {
      currentViewState.sponsorText=repository.getNonImpactLeagueSponsorTag(data.leagueId)
    }
  }

  private fun setWorkoutTime(data: ViewEvent.PauseResumeBtClicked) {
    // Rebuilds the displayed time from the singleton's elapsed seconds, truncated to Int, through
    // Utils.secondsToHHMMSS.
    currentViewState.workoutTime=Utils.secondsToHHMMSS(workoutSingleton.elapsedTimeInSecs.toInt(), false)
  }

  /**
   * Timer ticks carry ready-formatted text, which is stored and then posted with the whole view
   * state.
   */
  private fun setWorkoutTime(data: ViewEvent.UpdateWorkoutTimer) {
    currentViewState.workoutTime=data.newTime
    viewStateLiveData.postValue(currentViewState)
  }

  /**
   * Picks the primary metric color for the running state by workout type; unknown types use the
   * outdoor color.
   */
  private fun getColorWhileRunning(data: ViewEvent.PauseResumeBtClicked) = when {
    (workoutType == indoorWorkout) -> {
      data.impactColorIndoor
    }
    (workoutType == outdoorWorkout) -> {
      data.impactColorOutdoor
    }
    (workoutType == nonImpactWorkout) -> {
      data.impactColorNonImpact
    }
    else -> {
          data.impactColorOutdoor
        }
  }

  private fun getSecondaryColorWhileRunning(data: ViewEvent.PauseResumeBtClicked) = data.impactColorSecondaryIcon

  private fun setWorkoutScreenImage() {
    currentViewState.causeWorkoutImage = causeData.workoutScreenImage
  }

  /**
   * Mirrors the current state: a running active workout shows the pause button, while a paused or
   * idle one shows resume.
   */
  private fun setUpPauseOrResume(data: ViewEvent.PauseResumeBtClicked) {
    when {
      workoutSingleton.isWorkoutActive -> {
        if (workoutSingleton.isRunning) {
          setViewToPauseState(data)
        } else {
          setViewToResumeState(data)
        }
      }
      else -> {
        setViewToResumeState(data)
      }
    }
  }

  /**
   * The inverse of setUpPauseOrResume: a running workout shows resume and a paused one shows
   * pause, matching the state that the click will produce.
   */
  private fun triggerPauseOrResume(data: ViewEvent.PauseResumeBtClicked) {
    when {
      workoutSingleton.isWorkoutActive -> {
        if (workoutSingleton.isRunning) {
          setViewToResumeState(data)
        } else {
          setViewToPauseState(data)
        }
      }
      else -> {
        // Pause or resume is only valid during an active workout, so a click with an idle
        // singleton throws.
        throw IllegalAccessException("WorkoutSingleton should not be idle when user triggers pause or resume")
      }
    }
  }

  /**
   * In the paused look, every icon and text uses the single paused color, and isPaused is true.
   */
  private fun setViewToResumeState(data: ViewEvent.PauseResumeBtClicked) {
    currentViewState.pauseData = PauseBtnViewState(isPaused = true,
        pauseResumeBtnTextId = data.resumeStringId,
        pauseResumeBtnDrawableId = data.resumeDrawableId,
        impactTvColorId = data.impactColorPaused,
        secondaryMetricIconColorId = data.impactColorPaused,
        durationIconColorId = data.impactColorPaused,
        calorieIconColorId = data.impactColorPaused,
        tvColorId = data.impactColorPaused)
  }

  /**
   * In the running look, the primary metric is colored by workout type, and each other icon and
   * text gets its own color.
   */
  private fun setViewToPauseState(data: ViewEvent.PauseResumeBtClicked) {
    val primaryColorWhileRunning = getColorWhileRunning(data)
    val secondaryColorWhileRunning = getSecondaryColorWhileRunning(data)
    currentViewState.pauseData = PauseBtnViewState(isPaused = false,
        pauseResumeBtnTextId = data.pauseStringId,
        pauseResumeBtnDrawableId = data.pauseDrawableId,
        impactTvColorId = primaryColorWhileRunning,
        secondaryMetricIconColorId = secondaryColorWhileRunning,
        durationIconColorId = data.impactColorDurationIcon,
        calorieIconColorId = data.impactColorCalorieIcon,
        tvColorId = data.impactTextColor)
  }



  @Suppress("LocalVariableName")
  private fun isValidUpdate(data: ViewEvent.ImpactUpdated): Boolean {
    // distanceCovered is compared as meters against the displayed value converted back to meters.
    val newDistance = data.distanceCovered
    val distanceDisplayedInMeters = getDistanceDisplayedInMeters(data)

    // Any decrease is accepted, but an increase must be at least 1 m. For example, a displayed
    // "1.25" km is 1250 m; a new value of 1250.6 is rejected, while 1251.0 and 1249.0 are
    // accepted.
    return isDistanceDecreased(newDistance, distanceDisplayedInMeters) || isDistanceIncreased(newDistance, distanceDisplayedInMeters)
  }


  private fun getCalorieNotVisibleContainer(): RunViewContainer {
    return RunViewContainer(false,4f)
  }

  private fun getCalorieVisibleContainer(): RunViewContainer {
    return RunViewContainer(true,3.2f)
  }

  private fun getExitRunState(workoutResult: WorkoutData,
                              data: ViewEvent.WorkoutResult): ExitRunState {
    // A passing result carries the workout data, the cause and the achieved badges to the exit
    // handler.
    return if (isValidationFailed(workoutResult)) {
      ExitRunState.VerificationFailed()
    } else {
      ExitRunState.VerificationPassed(result = data.workoutData,
          causeData = causeData,
          achievedBadgesData = data.achievedBadgesData)
    }
  }

  /**
   * Requires stopBtnData to have been set by a stop-button event first.
   */
  private fun getDisabledStopBtn(): StopBtnViewState.DisabledView {
    return StopBtnViewState.DisabledView(stopBtnData.disabledStateDrawableId)
  }

  private fun getEnabledStopBtn(): StopBtnViewState.EnabledView {
    return StopBtnViewState.EnabledView(stopBtnData.enabledStateDrawableId)
  }



  /**
   * Any one of the three flags marks the run as illegal.
   */
  private fun isIllegal(data: WorkoutData): Boolean {
    return data.isMockLocationDetected || data.hasConsecutiveUsainBolts() || data.isAutoFlagged
  }

  private fun isOutdoorWorkout(): Boolean = workoutType == outdoorWorkout

  private fun isIndoorWorkout(): Boolean = workoutType == indoorWorkout

  private fun isValidationFailed(result: WorkoutData): Boolean {
    // Indoor results fail below the cause's minimum steps; all other types, including non-impact,
    // fail below its minimum distance.
    return if (isIndoorWorkout()) {
      isInvalidIndoorWorkout(result)
    } else {
      isInvalidOutdoorWorkout(result)
    }
  }

  @Suppress("LocalVariableName")
  private fun isInvalidOutdoorWorkout(result: WorkoutData): Boolean {
    // Requires both a short distance and no mock location; startEndRunRoutine already rejects mock
    // locations, so for results that reach here only the distance matters.
    return isDistanceInsufficient(result) && !result.isMockLocationDetected
  }

  private fun isDistanceInsufficient(result: WorkoutData) = causeData.minDistance > result.distance

  /**
   * Checks the finished result, while the no-argument overload below checks live singleton totals
   * when the stop dialog is chosen.
   */
  private fun isInvalidIndoorWorkout(result: WorkoutData): Boolean {
    return result.totalSteps < causeData.minSteps
  }

  /**
   * Used only when choosing the stop dialog; it compares live meters from the singleton with the
   * cause's minimum distance.
   */
  private fun isInvalidOutDoorWorkout(): Boolean {
    return isOutdoorWorkout() &&
        causeData.minDistance > workoutSingleton.totalDistanceInMeters
  }

  private fun isInvalidIndoorWorkout(): Boolean {
    return isIndoorWorkout() &&
        workoutSingleton.totalSteps < causeData.minSteps
  }

  private fun isInvalidNonImpactWorkout(): Boolean {
    return isNonImpactWorkout() &&
        causeData.minDistance > workoutSingleton.totalDistanceInMeters
  }

  private fun isNonImpactWorkout() = workoutType == nonImpactWorkout

  private fun formattedDistance(workoutSingleton: WorkoutSingleton): String {
    return UnitsManager.formatToMyDistanceUnitWithTwoDecimal(workoutSingleton.totalDistanceInMeters);
  }

  /**
   * Formats the step count as a plain integer in the default locale with no grouping separators,
   * for example 12345 shows "12345".
   */
  private fun formattedSteps(workoutSingleton: WorkoutSingleton): String {
    return String.format(Locale.getDefault(),
        "%d",
        workoutSingleton.totalSteps)
  }

  /**
   * Converts the covered distance, or steps for indoor, into rupees using the cause's paid
   * conversion rate (chosen by passing is2xDonationAvailable()) and today's cap, then formats the
   * result in the user's currency.
   */
  private fun getAmountFor(causeData: CauseData, distanceCovered: Float, workoutType: Int): String {
    return UnitsManager.formatRupeeToMyCurrency(Utils.convertDistanceToRupeesAsPerTodayCap(
            cappingRepository,
            causeData.getActiveConversionRateForPaid(is2xDonationAvailable()),
            distanceCovered,
            workoutType))
  }

  @Suppress("FunctionName")
  private fun getWorkoutMode(data: ViewEvent.ViewCreated): String {
    // Each mode text gets a trailing space; unknown workout types fall back to the outdoor mode.
    return when {
      (workoutType == indoorWorkout) -> {
        "${data.indoorMode} "
      }
      (workoutType == outdoorWorkout) -> {
        "${data.outdoorMode} "
      }
      (workoutType == nonImpactWorkout) -> {
        "${data.nonImpactMode} "
      }
      else -> {
        "${data.outdoorMode} "
      }
    }
  }

  /**
   *  One-time especially -  call this method to refresh currency values
   */
  @SuppressWarnings("ResultOfMethodCallIgnored")
  fun fetchCappingData() {
    // getCappingData may return null, in which case the safe calls yield no disposable and nothing
    // is subscribed. On completion the stats are recomputed but not posted when a workout is
    // active, so later posts show amounts under the new capping data. Errors pass through
    // retryWhen, which pairs each failure with a try count from the range 1..2 and logs it with
    // that count. The resulting disposable is kept in compositeDisposable.
    val disposable = cappingRepository.getCappingData()?.
        doOnComplete {
          Timber.v("Capping Data fetched")
          refreshUserStats (workoutSingleton.isWorkoutActive)
        }?.retryWhen { errors ->
          errors
              .zipWith(Observable.range(1, 2), BiFunction<Throwable, Int, Observable<Long>> { throwable, tryCount ->
                if (tryCount <= 2) {
                  Timber.e(throwable, "CappingDataApi retryCount:$tryCount")
                  Observable.interval(1, TimeUnit.MINUTES, Schedulers.io()) // minutes delay before retry
                } else {
                  Timber.e(throwable, "CappingDataApi")
                  Observable.error(throwable)
                }
              })
        }?.subscribe({
          Timber.v("CappingDataApi fetchCappingData")
        },{ error ->
          Timber.e(error, "CappingDataApi")
        })

    disposable?.let {
      compositeDisposable.add(it)
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Disposes the capping subscription; clear leaves the composite usable afterwards.
    compositeDisposable.clear()
  }

  private fun isDistanceDecreased(newDistanceCovered : Float, distanceDisplayedInMeters : Float): Boolean {
      return newDistanceCovered < distanceDisplayedInMeters;
  }

  /**
   * An increase of 1F, measured in meters, is the smallest that counts as a real change.
   */
  private fun isDistanceIncreased(newDistanceCovered : Float, distanceDisplayedInMeters : Float) : Boolean {
      return newDistanceCovered - distanceDisplayedInMeters >= 1F
  }

  /**
   * Each CappingInterface member delegates unchanged to cappingRepository.
   */
  override fun amountAsPerCapping(amount: Int): Int {
    return cappingRepository.amountAsPerCapping(amount)
  }

  override fun cappingReachedAndDonated(): Boolean {
    return cappingRepository.cappingReachedAndDonated()
  }

  override fun getCappingMaxAmount(): String {
    return cappingRepository.getCappingMaxAmount()
  }

  override fun getCappingState(): CappingState {
    return cappingRepository.getCappingState()
  }

  override fun isCappingDataAvailable(): Boolean {
    return cappingRepository.isCappingDataAvailable()
  }

  override fun yesterdaysAmountAsPerCapping(amount: Int): Int {
    return cappingRepository.yesterdaysAmountAsPerCapping(amount)
  }

  /**
   * Builds the model reflectively, passing its own fields in the exact order of the ViewModel's
   * constructor parameters.
   */
  class RunViewModelFactory(private val runRepository: RunRepository,
                            private val cappingRepository: CappingRepository,
                            private val causeData: CauseData,
                            private val workoutType: Int,
                            private val outdoorWorkoutConstant: Int,
                            private val indoorWorkoutConstant: Int,
                            private val nonImpactWorkoutConstant: Int,
                            private val activeGAEvents: ActiveGAEvents,
                            private val activeCTEvents: ActiveCTEvents,
                            private val workoutSingleton: WorkoutSingleton,
                            private val decimalFormatter: DecimalFormatter,
                            private val sendClevertapEvent: SendCleverTapEvent) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Int::class.java is the primitive int class, which matches the non-null Int parameters.
      // getConstructor throws NoSuchMethodException if modelClass has no public constructor with
      // exactly these types in this order, for example when another ViewModel class is requested.
      val constructor = modelClass.getConstructor(RunRepository::class.java,
                                                    CappingRepository::class.java,
                                                  CauseData::class.java,
                                                  Int::class.java,
                                                  Int::class.java,
                                                  Int::class.java,
                                                  Int::class.java,
                                                  ActiveGAEvents::class.java,
                                                  ActiveCTEvents::class.java,
                                                  WorkoutSingleton::class.java,
                                                  DecimalFormatter::class.java,
                                                  SendCleverTapEvent::class.java)
      // The arguments must stay in the same order as the parameter types above; swapping two Int
      // constants would still compile but would mix up the workout types.
      val runViewModel = constructor.newInstance(runRepository,
                                      cappingRepository,
                                                    causeData,
                                                  workoutType,
                                                  outdoorWorkoutConstant,
                                                  indoorWorkoutConstant,
                                                  nonImpactWorkoutConstant,
                                                  activeGAEvents,
                                                  activeCTEvents,
                                                  workoutSingleton,
                                                  decimalFormatter,
                                                  sendClevertapEvent)
      return runViewModel
    }
  }
}
