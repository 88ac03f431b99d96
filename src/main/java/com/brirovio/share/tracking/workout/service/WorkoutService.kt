/*
 * Records one workout from start to upload. ACTION_START builds the pipeline: a WorkoutDataStore
 * around fresh WorkoutDataImpl, the Tracker, SpikeVigilance and LocationHunter, all wrapped in
 * WorkoutServiceBL. Locations reach the tracker through onLocationChanged and steps through
 * onStepCount, both via bl, and the workout pauses itself after enough vehicle-speed stretches in
 * a row. bl is the in-progress flag: it is set in startWorkout, cleared in end(), and nearly every
 * entry point returns early while it is null. finishWorkout stops tracking, stores a valid result
 * and then ends the service, and onDestroy ends a workout that was never finished.
 */
package com.brirovio.share.tracking.workout.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.BatteryManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationServices
import com.brirovio.share.R
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.config.ClientConfig
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.core.sync.SyncHelper
import com.brirovio.share.core.timekeeping.ServerTimeKeeper
import com.brirovio.share.di.DependencyContainer
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.notification.impactNotifications.ActiveWorkoutNotification
import com.brirovio.share.notification.impactNotifications.GpsTurnedOffNotification
import com.brirovio.share.notification.impactNotifications.IShowNotification
import com.brirovio.share.notification.impactNotifications.MockLocationDetectedNotification
import com.brirovio.share.notification.impactNotifications.PowerSaverNotification
import com.brirovio.share.notification.impactNotifications.UsainBoltWorkoutPausedNotification
import com.brirovio.share.profile.badges.model.AchievedBadgesData
import com.brirovio.share.supermodel.DeviceInfo
import com.brirovio.share.tracking.activityrecognition.ActivityDetector
import com.brirovio.share.tracking.event.MockLocationDetected
import com.brirovio.share.tracking.event.UpdateUiOnMockLocation
import com.brirovio.share.tracking.event.UpdateUiOnWorkoutPauseEvent
import com.brirovio.share.tracking.event.UpdateUiOnWorkoutResumeEvent
import com.brirovio.share.tracking.location.LocationInterface
import com.brirovio.share.tracking.location.LocationListener
import com.brirovio.share.tracking.location.LocationProvider
import com.brirovio.share.tracking.models.DuoStepCounterData
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.tracking.models.WorkoutDataImpl
import com.brirovio.share.tracking.stepcount.StepCounter
import com.brirovio.share.tracking.ui.TrackerActivity
import com.brirovio.share.tracking.stepcount.duostepcounter.DuoStepCounter
import com.brirovio.share.tracking.stepcount.duostepcounter.PersistDuoStepCounterData
import com.brirovio.share.tracking.vigilance.SpikeVigilance
import com.brirovio.share.tracking.workout.WorkoutSingleton
import com.brirovio.share.tracking.workout.data.WorkoutDataStore
import com.brirovio.share.tracking.workout.data.model.FraudData
import com.brirovio.share.tracking.workout.tracker.LocationHunter
import com.brirovio.share.tracking.workout.tracker.SpeedCalculator
import com.brirovio.share.tracking.workout.tracker.Tracker
import com.brirovio.share.tracking.workout.tracker.TrackerListener
import com.brirovio.share.user.StreakManager
import com.brirovio.share.user.StreakRepository
import com.brirovio.share.utils.CircularQueue
import com.brirovio.share.utils.DateUtil
import com.brirovio.share.utils.DecimalFormatter

import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import playservices.LocationStandIn
import timber.log.Timber

/**
 * The foreground service that records a workout: it feeds the locations of LocationProvider
 * (through LocationHunter and SpikeVigilance) and the steps of DuoStepCounter to the Tracker
 * through WorkoutServiceBL, shows the workout notifications, answers their PAUSE, RESUME and STOP
 * actions, and on finish stores the workout and starts its upload. The run screen binds to it.
 */
class WorkoutService : Service(), LocationListener, StepCounter.Listener, TrackerListener,
    StepsCadenceProvider {

    /**
     * A bound client gets this same service instance from getService and calls pauseWorkout,
     * resumeWorkout or finishWorkout on it directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): WorkoutService = this@WorkoutService
    }

    private val binder = LocalBinder()
    private val eventBus = EventBus.getDefault()
    private val workoutSingleton = WorkoutSingleton.getInstance()
    /**
     * Ids of warnings the user dismissed through ACTION_DISMISS; show() skips them for the rest of
     * the service's life, while cancel() does not look at them. A DISMISS without the extra adds
     * -1.
     */
    private val dismissedWarnings = HashSet<Int>()
    /**
     * Non-null only from startWorkout until end(). tracker and causeData are set in startWorkout,
     * and the event bus is registered only after tracker is set, so onEvent always finds it
     * initialized.
     */
    private var bl: WorkoutServiceBL? = null
    private var locationProvider: LocationInterface? = null
    private var stepCounter: DuoStepCounter? = null
    private lateinit var tracker: Tracker
    lateinit var causeData: CauseData
        private set
    var workoutType = 0
        private set

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // A repeated START while a workout is in progress is ignored, so a second pipeline and
            // a second set of sensor registrations are never built.
            ACTION_START -> if (bl == null) {
                startWorkout(intent.getSerializableExtra(EXTRA_CAUSE_DATA) as CauseData,
                    intent.getIntExtra(EXTRA_WORKOUT_TYPE, 0))
            }
            ACTION_PAUSE -> pauseWorkout()
            ACTION_RESUME -> resumeWorkout()
            ACTION_STOP -> askToFinish()
            ACTION_DISMISS -> dismissedWarnings.add(intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1))
        }
        // NOT_STICKY: if the process is killed, Android does not restart the service with a null
        // intent, so no empty workout is begun.
        return START_NOT_STICKY
    }

    private fun startWorkout(cause: CauseData, type: Int) {
        causeData = cause
        workoutType = type
        val config = ClientConfig.getInstance()
        // A new random UUID gives each recording its own id; the battery percentage taken here is
        // the starting level.
        val data = WorkoutDataImpl(DateUtil.getServerTimeInMillis(), UUID.randomUUID().toString(), batteryLevel())
        val dataStore = WorkoutDataStore(data, config.VOICE_UPDATE_INTERVALS)
        val repository = WorkoutServiceRepository(SharedPrefsManager.getInstance())
        initLocationProvider(config, repository)
        val locations = LocationProvider.getInstance()
        locationProvider = locations
        tracker = Tracker(dataStore, SpeedCalculator(), config, MainApplication.getInstance().bodyWeight, this)
        val vigilance = SpikeVigilance(ActivityDetector(), config, locations, this, ServerTimeKeeper(),
            config.THRESHOLD_ACCURACY, "network")
        val hunter = LocationHunter(vigilance, CircularQueue(SOURCE_QUEUE_SIZE), invalidLocation(), dataStore)
        // bl is assigned before the step counter and location provider are registered below, so
        // their first callbacks already find a workout to feed.
        bl = WorkoutServiceBL(repository,
            DependencyContainer.getWorkoutRepository(MainApplication.getUserDetails()),
            tracker, hunter, cause, DecimalFormatter(), StreakManager(StreakRepository()), DefaultScheduler())
        workoutSingleton.dataStore = dataStore
        workoutSingleton.isWorkoutActive = true
        tracker.startRun()
        // Persisted step data is cleared before the new counter starts, and again in stopSensors,
        // so one run's steps never carry into the next.
        PersistDuoStepCounterData.clear()
        stepCounter = DuoStepCounter(this, DuoStepCounterData(), this).also { it.start(this) }
        locations.registerForWorkout(this)
        eventBus.register(this)
        // Comes last because showActiveNotification returns early while bl is null; true makes
        // this first notification the foreground one.
        showActiveNotification(true)
    }

    private fun initLocationProvider(config: ClientConfig, repository: WorkoutServiceRepository) {
        val context = applicationContext
        // Without Play services, LocationStandIn supplies the availability, settings and
        // fused-location clients, and the provider is initialized with the same other arguments.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            LocationProvider.initialize(context, GoogleApiAvailability.getInstance(), config,
                LocationServices.getSettingsClient(context), LocationServices.getFusedLocationProviderClient(context),
                ServerTimeKeeper(), repository)
        } else {
            LocationProvider.initialize(context, LocationStandIn.availability(), config,
                LocationStandIn.settingsClient(context), LocationStandIn.fusedLocationClient(context),
                ServerTimeKeeper(), repository)
        }
    }

    /**
     * Location's copy constructor gives the hunter its own instance rather than the shared
     * LocationHunter.invalidLocation.
     */
    private fun invalidLocation() = Location(LocationHunter.invalidLocation)

    /**
     * False when no workout is in progress.
     */
    fun isRunning() = bl?.isTrackerRunning() ?: false

    fun pauseWorkout() {
        val logic = bl ?: return
        // PAUSE while already paused does nothing, so repeated notification taps are harmless.
        if (!logic.isTrackerRunning()) return
        logic.pauseTracker(Tracker.PAUSE_REASON_USER)
        stepCounter?.pause()
        showActiveNotification(false)
        eventBus.post(UpdateUiOnWorkoutPauseEvent())
    }

    fun resumeWorkout() {
        val logic = bl ?: return
        // Resumes only a paused tracker. This also cancels the vehicle-speed pause warning, since
        // the user has taken the workout back.
        if (!logic.isTrackerPaused()) return
        logic.resumeTracker()
        stepCounter?.resume()
        cancel(UsainBoltWorkoutPausedNotification(this))
        showActiveNotification(false)
        eventBus.post(UpdateUiOnWorkoutResumeEvent())
    }

    /** STOP from a notification: the run screen opens and asks whether to finish. */
    private fun askToFinish() {
        // The flag in WorkoutSingleton tells the run screen to open the finish dialog.
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
        workoutSingleton.setToShowEndRunDialog(true)
        startActivity(Intent(this, TrackerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Ends the workout. A valid one is stored and its upload started before the result is handed
     * on; a mock location's is reported as fraud instead. The service then stops.
     */
    fun finishWorkout(onResult: (WorkoutData, AchievedBadgesData) -> Unit) {
        val logic = bl ?: return
        // Pending approvals are settled before the tracker stops, and the sensors stop before the
        // result is read, so no late location or step changes it during processing.
        logic.approveWorkoutData()
        logic.stopTracker(batteryLevel())
        stopSensors()
        val result = tracker.workoutData
        val badges = AchievedBadgesData()
        logic.processResult(result, workoutType, badges)
        val repository = WorkoutServiceRepository(SharedPrefsManager.getInstance())
        // The fraud report is sent whether or not isValid then accepts the result.
        if (result.isMockLocationDetected) reportFraud(result)
        if (logic.isValid(workoutType, result)) {
            logic.persistWorkoutInDb(workoutType, result, MainApplication.getUserDetails().teamId, deviceInfo(result))
                .observeOn(DefaultScheduler().ui())
                .subscribe({
                    // The upload starts only after the database write completes, so the stored
                    // workout is there to be picked up.
                    SyncHelper.uploadPendingWorkout()
                    if (repository.hasAchievedBadge()) repository.uploadAchievement()
                    workoutSingleton.setToShowFeedbackDialog(true)
                    end()
                    onResult(result, badges)
                }, {
                    Timber.e(it, "Workout could not be stored")
                    end()
                    onResult(result, badges)
                })
        } else {
            end()
            onResult(result, badges)
        }
    }

    private fun reportFraud(result: WorkoutData) {
        val user = MainApplication.getUserDetails()
        // A null workoutId is sent as an empty string; causeData is always set here because bl
        // being non-null means startWorkout has run.
        SyncHelper.pushFraudData(FraudData(user.userId, result.workoutId ?: "", causeData.id,
            result.usainBoltCount, user.teamId, DateUtil.getServerTimeInMillis(), true))
    }

    private fun stopSensors() {
        // Listener removal comes before tracking stops.
        locationProvider?.unregisterWorkout(this)
        locationProvider?.stopLocationTracking()
        stepCounter?.stop(this)
        PersistDuoStepCounterData.clear()
    }

    private fun end() {
        // Cleared first, so every later callback or action, including onDestroy's check, is a
        // no-op.
        bl = null
        workoutSingleton.isWorkoutActive = false
        if (eventBus.isRegistered(this)) eventBus.unregister(this)
        // These instances are built only so cancelNotification can be called on each of the five.
        listOf(ActiveWorkoutNotification(this, false, "", "", false), GpsTurnedOffNotification(this),
            PowerSaverNotification(this), MockLocationDetectedNotification(this),
            UsainBoltWorkoutPausedNotification(this)).forEach { it.cancelNotification() }
        // true also removes the foreground notification.
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        // Reached without finishWorkout, for example when the system destroys the service mid-run:
        // sensors stop and the service ends without storing anything. After finishWorkout, bl is
        // already null and this is skipped.
        if (bl != null) {
            stopSensors()
            end()
        }
        super.onDestroy()
    }

    override fun onLocationChanged(location: Location) {
        val logic = bl ?: return
        // Locations are dropped while paused or with no workout, so after the vehicle-speed pause
        // nothing is added until a resume.
        if (!logic.isTrackerRunning()) return
        logic.addToTracker(location)
        // The count is read after this location is added. On the third vehicle-speed stretch in a
        // row, the not-yet-approved locations are discarded and the tracker pauses with the
        // vehicle-speed reason.
        if (tracker.usainBoltsInARow >= USAIN_BOLTS_TO_PAUSE) {
            Timber.w("Vehicle speed for ${tracker.usainBoltsInARow} stretches: pausing")
            logic.discardApprovalQueue()
            logic.pauseTracker(Tracker.PAUSE_REASON_USAIN_BOLT)
            stepCounter?.pause()
            show(UsainBoltWorkoutPausedNotification(this))
            eventBus.post(UpdateUiOnWorkoutPauseEvent())
        }
        // Runs for every location accepted above, so the notification's distance and running state
        // stay current, including right after an automatic pause.
        showActiveNotification(false)
    }

    /**
     * Delivered on the main thread. The flag set here is what finishWorkout checks to send the
     * fraud report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MockLocationDetected) {
        (tracker.workoutData as WorkoutDataImpl).isMockLocationDetected = true
        show(MockLocationDetectedNotification(this))
        eventBus.post(UpdateUiOnMockLocation())
    }

    override fun onGpsEnabled() {
        cancel(GpsTurnedOffNotification(this))
    }

    override fun onGpsDisabled() {
        show(GpsTurnedOffNotification(this))
    }

    override fun onLocationTrackerReady() {
        Timber.v("Location updates flowing")
    }

    override fun onPermissionDenied() {
        Timber.w("Location permission denied during a workout")
    }

    override fun onConnectionFailure() {
        show(GpsTurnedOffNotification(this))
    }

    override fun onPowerSaverModeChanged() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // Reads the current power-save state instead of assuming which way it changed, so each
        // change either shows the warning or cancels it.
        if (powerManager.isPowerSaveMode) show(PowerSaverNotification(this)) else cancel(PowerSaverNotification(this))
    }

    override fun stepCounterNotAvailable(reasonCode: Int) {
        Timber.v("Step counter not available: $reasonCode")
    }

    override fun stepCounterReady(typeOfSensor: String?) {
        Timber.v("Step counter ready: $typeOfSensor")
    }

    override fun onStepCount(deltaSteps: Int) {
        // Unlike locations, steps are forwarded whenever a workout exists, with no running check
        // here.
        bl?.addToTracker(deltaSteps)
    }

    override fun onStepCounterFailure(ae: ApiException?) {
        Timber.w(ae, "Step counter failed")
    }

    /**
     * 0 when there is no step counter.
     */
    override fun getCadence(): Float = stepCounter?.movingAverageOfStepsPerSec ?: 0f

    override fun updateWorkoutRecord(totalDistance: Float, avgSpeed: Float, deltaDistance: Float, deltaTime: Int,
                                     deltaSpeed: Float, deltaCalories: Double) {
        // Only a stretch whose distance reaches the configured minimum counts as an update event;
        // the other values are not used here.
        if (deltaDistance >= ClientConfig.getInstance().MIN_DISPLACEMENT_FOR_WORKOUT_UPDATE_EVENT) {
            bl?.addUpdateEventCount()
        }
    }

    override fun updateStepsRecord(timeStampMillis: Long) {}

    private fun showActiveNotification(startForeground: Boolean) {
        // No notification without a workout. The text is the total distance with two decimals plus
        // the unit label; the title falls back to the app name when the cause has none.
        val running = bl?.isTrackerRunning() ?: return
        val text = UnitsManager.formatToMyDistanceUnitWithTwoDecimal(tracker.totalDistanceCovered) + " " +
            UnitsManager.getDistanceLabel()
        ActiveWorkoutNotification(this, startForeground, causeData.title ?: getString(R.string.app_name), text, running)
            .show()
    }

    private fun show(notification: IShowNotification) {
        // A warning the user dismissed is not shown again during this service's life.
        if (notification.notificationId !in dismissedWarnings) notification.show()
    }

    private fun cancel(notification: IShowNotification) = notification.cancelNotification()

    private fun batteryLevel(): Int =
        (getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    /**
     * Missing ANDROID_ID, model or version name become empty strings. The cast relies on the
     * result being the WorkoutDataImpl created in startWorkout.
     */
    private fun deviceInfo(result: WorkoutData) = DeviceInfo(
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
        Build.MODEL ?: "",
        packageManager.getPackageInfo(packageName, 0).versionName ?: "",
        Build.VERSION.SDK_INT,
        (result as WorkoutDataImpl).startBatteryLevel,
        result.endBatteryLevel)

    companion object {
        const val ACTION_START = "com.brirovio.share.tracking.action.START"
        const val ACTION_PAUSE = "com.brirovio.share.notification.action.PAUSE"
        const val ACTION_RESUME = "com.brirovio.share.notification.action.RESUME"
        const val ACTION_STOP = "com.brirovio.share.notification.action.STOP"
        const val ACTION_DISMISS = "com.brirovio.share.notification.action.DISMISS"
        const val EXTRA_CAUSE_DATA = "bundle_cause_data"
        const val EXTRA_WORKOUT_TYPE = "workout_type"
        const val EXTRA_NOTIFICATION_ID = "notification_id"
        /** Locations the source hunt compares before it accepts the first fix. */
        private const val SOURCE_QUEUE_SIZE = 3
        /** Vehicle-speed stretches in a row after which the workout pauses. */
        private const val USAIN_BOLTS_TO_PAUSE = 3
    }

    /** Called when Google refuses the Fit connection (GoogleConnectionUtility); steps then come from the phone. */
    fun onGoogleConnectionFailed() {
        Timber.w("Google Fit connection refused during a workout")
    }
}
