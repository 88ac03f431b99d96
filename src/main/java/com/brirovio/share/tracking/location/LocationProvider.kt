/*
 * Wraps the fused location client in a process-wide singleton that works through permission, Play
 * services and location settings checks, then streams fixes to weakly held listeners. The private
 * state field is the shared cursor: construction advances it as far as it can, and
 * startLocationTracking resumes from wherever it stopped. Each fix enters through
 * onLocationResult, is checked for mocking, goes out to every listener, and, if it carries speed,
 * is queued for recentGpsSpeed. Steps that need the UI leave as local broadcasts or event bus
 * posts. The UI answers through onPermissionsGranted, onPermissionsRejected and onActivityResult.
 */
package com.brirovio.share.tracking.location

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.brirovio.share.R
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.config.ClientConfig
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.timekeeping.ServerTimeKeeper
import com.brirovio.share.tracking.event.MockLocationDetected
import com.brirovio.share.tracking.workout.service.WorkoutServiceRepository
import com.brirovio.share.utils.CircularQueue

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import timber.log.Timber

/**
 * Extending LocationCallback lets the instance pass itself to both requestLocationUpdates and
 * removeLocationUpdates, so removal matches the same callback object that was registered.
 */
class LocationProvider private constructor(
    private val context: Context,
    private val playServiceClient: GoogleApiAvailability,
    private val config: ClientConfig,
    private val settingsClient: SettingsClient,
    private val locationClient: FusedLocationProviderClient,
    serverTimeKeeper: ServerTimeKeeper,
    repo: WorkoutServiceRepository
) : LocationCallback(), LocationInterface {

    /**
     * Used as the fastest interval of every LocationRequest built below, so fixes never arrive
     * more often than every 3000 ms.
     */
    private val updateIntervalInMillis: Long
    /**
     * Holds up to 8 speed-bearing fixes, matching the smoothing window given to the speed
     * calculator.
     */
    private val locationQueue: CircularQueue<Location>
    private val handler: Handler
    /**
     * WeakReference keeps Object identity equality, so the set alone cannot stop the same listener
     * being added twice; search() does that check.
     */
    private val listeners: HashSet<WeakReference<LocationListener>>
    /**
     * Assigned by setState() inside init, before any method can read it.
     */
    private lateinit var state: State
    private var eventBus: EventBus
    private val speedCalculator: GpsSpeedCalculator
    /**
     * A single flag rather than a count: unregistering any workout listener clears it for all of
     * them.
     */
    private var workoutInProgress: Boolean = false
    private var locationManager: LocationManager? = null
    /**
     * Remembers the argument of the last public startLocationTracking call, which the asynchronous
     * settings failure handler reads later.
     */
    private var shouldPromptUser: Boolean = false

    init {
        updateIntervalInMillis = 3000
        locationQueue = CircularQueue<Location>(8)
        // Bound to the looper of the thread that constructs the provider, so
        // postRequestLocationUpdates runs its request on that thread.
        handler = Handler()
        listeners = HashSet()
        eventBus = EventBus.getDefault()
        // Keep default window size for smoothing to 8 and maximum tolerable time gap to 24 secs
        speedCalculator = GpsSpeedCalculator(serverTimeKeeper, (3 * 8 * 1000).toLong(), repo, "network")
        Timber.v("Initializing location provider")
        // With permission already granted, this starts the Play services and settings checks
        // during construction, before the receivers below are registered.
        setState()
        registerGpsProviderChangedReceiver()
        registerBatterySaverChangedReceiver()
    }

    private fun isLocationPermissionGranted(): Boolean {
        return androidLocationPermissionState == PackageManager.PERMISSION_GRANTED
    }

    private fun setState() {
        Timber.v("Settings location state")
        // The permission is read fresh on every call, so a later call from
        // locationCheckForNotification can pick up a grant made after construction.
        if (isLocationPermissionGranted()) {
            onPermissionsGranted()
        } else {
            state = State.NEEDS_PERMISSION
        }
    }

    private fun registerGpsProviderChangedReceiver() {
        register(gpsProviderChangedReceiver, locationProviderChangedFilter)
    }

    private fun registerBatterySaverChangedReceiver() {
        register(batterySaverChangedReceiver, powerSaveModeChangedFilter)
    }

    override fun onPermissionsGranted() {
        Timber.v("Location permissions granted")
        state = State.PERMISSIONS_GRANTED
        // locationManager stays null until this point, and locationCheckForNotification treats
        // null as a sign that permissions were never handled.
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        connectToLocationServices()
    }

    private fun connectToLocationServices() {
        // Success leads to the settings check, a user-resolvable code to an update prompt, and any
        // other code only to an error toast.
        val googlePlayServiceCode = googlePlayServiceCode
        if (isSuccess(googlePlayServiceCode)) {
            initiateSettingsClientCheck()
        } else if (isResolvable(googlePlayServiceCode)) {
            Timber.w("GooglePlayServices not available, will ask the user to update Google play service")
            showUpdateToast()
            sendUpdateGooglePlayServicesBroadcast()
        } else {
            Timber.w("GooglePlayServices not available, nothing can't be done")
            showPlayServiceErrorToast()
        }
    }

    private fun initiateSettingsClientCheck() {
        // The check is asynchronous, so state changes only inside these callbacks; the request it
        // checks is built from the same locationRequest later used for updates.
        val locationSettingsRequestTask = settingsClient.checkLocationSettings(builder.build())
        locationSettingsRequestTask.addOnSuccessListener { onSettingsApiSuccess() }
        locationSettingsRequestTask
            .addOnFailureListener { exception -> onSettingsApiFailure(exception) }
    }

    private fun onSettingsApiSuccess() {
        Timber.v("Location request approved from google settings Api.")
        // This state is short-lived here, because requestLocationUpdateRoutine immediately moves
        // it to FETCHING_LOCATION.
        state = State.LOCATION_API_CONNECTED
        requestLocationUpdateRoutine()
    }

    private fun onSettingsApiFailure(exception: Exception) {
        Timber.w(exception, "Settings api connection failure")
        state = State.LOCATION_API_DISCONNECTED
        // Location setting is off
        if (exception is ResolvableApiException && shouldPromptUser) {
            eventBus.post(UpdateEvent.OnResolvableLocationException(exception))
        } else {
            notifyListenerLocationFailure()
        }
    }

    /**
     * Function which sends an broadcast to LocationTracker
     * saying that the Google Play Services are out of date
     * So, the location services can't be used till their is/are updated
     */
    private fun sendUpdateGooglePlayServicesBroadcast() {
        Timber.v("Sending update google play services broadcast")
        val bundle = Bundle()
        bundle.putInt(
            "location_tracker_braodcast_category",
            211
        )
        // Uses the same action as sendPermissionBroadcast, so the receiver tells the two apart
        // only by the category int in the bundle.
        val localIntent = Intent("com.brirovio.share.tracking.location.tracker")
        localIntent.putExtras(bundle)
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
    }

    override fun onPermissionsRejected() {
        Timber.w("Location Permission denied")
        state = State.NEEDS_PERMISSION
        notifyListenerPermissionDenied()
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // Returning here leaves state and the queue untouched.
        if (locationResult.lastLocation == null) {
            Timber.wtf("Location is null")
            return
        }
        val location = locationResult.lastLocation
        Timber.v("User location changed to: " + location)
        // The mock event is posted before listeners are notified, but mock fixes are still
        // delivered and queued like any other.
        checkForMockDetection(location!!)
        notifyListenerLocationChanged(location)
        // Only fixes with a speed enter the queue, so recentGpsSpeed ignores fixes that lack one.
        if (location.hasSpeed()) {
            addToQueue(location)
        }
    }

    private fun checkForMockDetection(location: Location) {
        if (location.isFromMockProvider) {
            Timber.w("Mock Location detected: $location")
            eventBus.post(MockLocationDetected())
        }
    }

    override fun startLocationTracking(shouldPromptUser: Boolean) {
        // Stored before dispatch so that later asynchronous steps, such as the settings failure
        // handler, see the same prompting choice.
        this.shouldPromptUser = shouldPromptUser
        startLocationTracking()
    }

    private fun startLocationTracking() {
        // Each state triggers the step that follows it. After stopLocationTracking the state is
        // LOCATION_API_DISCONNECTED, so a restart re-runs the settings check before requesting
        // updates again.
        when (state) {
            LocationProvider.Companion.State.NEEDS_PERMISSION -> {
                Timber.v("Needs location permission to start workout")
                if (shouldPromptUser) {
                    sendPermissionBroadcast()
                } else {
                    Timber.w("Permission required, yet cannot ask user")
                }
            }
            LocationProvider.Companion.State.PERMISSIONS_GRANTED -> connectToLocationServices()
            LocationProvider.Companion.State.LOCATION_API_CONNECTED -> requestLocationUpdateRoutine()
            LocationProvider.Companion.State.LOCATION_API_DISCONNECTED -> initiateSettingsClientCheck()
            // LOCATION_ENABLED requests updates through the constructor-thread handler instead of
            // calling requestLocationUpdateRoutine directly.
            LocationProvider.Companion.State.LOCATION_ENABLED -> postRequestLocationUpdates()
            LocationProvider.Companion.State.FETCHING_LOCATION -> Timber.v("Already fetching location")
        }
    }

    /**
     * Sending broadcast to location tracker so that android ask for location permission
     */
    private fun sendPermissionBroadcast() {
        Timber.v("sending permission broadcast")
        val bundle = Bundle()
        bundle.putInt(
            "location_tracker_braodcast_category",
            209
        )
        val localIntent = Intent("com.brirovio.share.tracking.location.tracker")
        localIntent.putExtras(bundle)
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
    }

    override fun stopLocationTracking() {
        Timber.v("Stop location tracking")
        // LOCATION_API_CONNECTED is included because locationCheckForNotification sets it when GPS
        // turns off, without removing the update request.
        if (isFetchingLocation() || state === State.LOCATION_API_CONNECTED) {
            removeLocationUpdate()
        }
        // During a workout the queued samples and prompt flag survive, so speed after a restart
        // still uses the earlier fixes.
        if (!workoutInProgress) {
            clearQueue()
            shouldPromptUser = false
        }
        // Set whatever the previous state was, which overwrites the LOCATION_ENABLED that
        // removeLocationUpdate just assigned.
        state = State.LOCATION_API_DISCONNECTED
    }

    override val recentGpsSpeed: Float
        get() {
        // Example: if GPS is switched off mid-run, state drops to LOCATION_API_CONNECTED, and this
        // returns 0 even though the queue still holds fixes.
        return if (isFetchingLocation()) {
            speedCalculator.calculateSpeed(locationQueue)
        } else 0.toFloat()
    }

    override fun onBatterySaverChanged() {
        notifyListenerPowerSaveMode()
    }

    override fun locationCheckForNotification() {
        // A null manager means onPermissionsGranted has not run, so the else branch retries the
        // permission check.
        if (locationManager != null) {
            if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS has just come on and tracking is neither running nor enabled. Tracking
                // restarts without prompting, which also resets shouldPromptUser to false, and
                // listeners are told.
                if (isGpsEnabled) {
                    startLocationTracking(false)
                    notifyListenerGpsEnabled()
                }
            } else if (isReadyToListenLocation) {
                state = State.LOCATION_API_CONNECTED
                notifyListenerGpDisabled()
            }
        } else {
            setState()
        }
    }

    override fun isFetchingLocation(): Boolean {
        return state === State.FETCHING_LOCATION
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        Timber.v("onActivityResult: requestCode = $requestCode, resultCode = $resultCode")
        when (requestCode) {
            // On approval, state passes through LOCATION_ENABLED and becomes FETCHING_LOCATION
            // inside requestLocationUpdateRoutine. Both analytics calls record the user's choice.
            LocationProvider.Companion.Constants.REQUEST_TURN_ON_GPS -> if (resultCode == Activity.RESULT_OK) {
                state = State.LOCATION_ENABLED
                requestLocationUpdateRoutine()
                sendPermissionGAEvent(Events.GPS_PERMISSION, "allowed")
                sendPermissionCTEvent(ClevertapEvent.GPS_PERMISSION, "allowed")
            } else {
                // With this state, the next startLocationTracking runs the settings check again.
                state = State.LOCATION_API_DISCONNECTED
                Toast.makeText(context, context.getString(R.string.gps_setting), Toast.LENGTH_LONG).show()
                sendPermissionGAEvent(Events.GPS_PERMISSION, "denied")
                sendPermissionCTEvent(ClevertapEvent.GPS_PERMISSION, "denied")
            }
            // Once Play services has been updated, the whole connection sequence is retried. Other
            // result codes and other request codes are ignored.
            LocationProvider.Companion.Constants.REQUEST_UPDATE_GPLS -> if (resultCode == Activity.RESULT_OK) {
                connectToLocationServices()
            }
        }
    }

    private fun sendPermissionCTEvent(event: ClevertapEvent, param: String) {
        val map = HashMap<String, Any>()
        map.put("permission", param)
        CleverTap.setUserEvent(MainApplication.getContext(), map, event)
    }

    private fun sendPermissionGAEvent(events: Events, param: String) {
        val obj = JSONObject()
        obj.put("permission", param)
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(events, obj.toString())
    }

    override fun registerForWorkout(listener: LocationListener) {
        // The flag is set even if this listener is already registered.
        workoutInProgress = true
        Timber.v("Workout In progress")
        initiateRegistration(listener)
    }

    override fun initiateRegistration(listener: LocationListener) {
        // A duplicate listener is skipped here, but tracking is still started below if it is not
        // already running.
        if (isValid(listener)) {
            register(listener)
            // If updates are already flowing, the tracker-ready broadcast has already happened, so
            // this listener is told directly. Otherwise it hears later through
            // notifyListenerTrackerReady.
            if (isFetchingLocation()) {
                listener.onLocationTrackerReady()
            }
        }
        // Passing true allows a permission broadcast or a resolvable-settings event if one of
        // those steps is needed.
        if (!isFetchingLocation()) {
            startLocationTracking(true)
        }
    }

    override fun unregisterWorkout(listener: LocationListener) {
        workoutInProgress = false
        Timber.v("Stopping workout")
        // Removing a listener does not stop updates; only stopLocationTracking removes the fused
        // request.
        unregister(listener)
    }

    override fun unregister(listener: LocationListener) {
        val iterator = listeners.iterator()
        removeFromList(listener, iterator)
        Timber.v("Unregistered a listener. Details: $listener")
    }

    private fun removeFromList(listener: LocationListener, iterator: MutableIterator<WeakReference<LocationListener>>) {
        while (iterator.hasNext()) {
            // Compares the referent with equals. Cleared entries hold null, never match, and stay
            // in the set.
            if (listener == iterator.next().get()) {
                iterator.remove()
            }
        }
    }

    private val androidLocationPermissionState: Int
        get() = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)

    private fun isSuccess(code: Int): Boolean {
        return code == ConnectionResult.SUCCESS
    }

    private fun isResolvable(code: Int): Boolean {
        return playServiceClient.isUserResolvableError(code)
    }

    private fun isValid(listener: LocationListener): Boolean {
        return !search(listener)
    }

    /**
     * Checks for whether the tracker is fetching users location or location is enabled.
     * @return true if fetching or enabled else false.
     */
    private val isReadyToListenLocation: Boolean
        get() = isFetchingLocation() || state === State.LOCATION_ENABLED

    /**
     * Checks whether tracking has to be started once GPS is enabled.
     * @return true if neither fetching location nor location enabled else false.
     */
    private val isGpsEnabled: Boolean
        get() = !isFetchingLocation() && state !== State.LOCATION_ENABLED

    /**
     * Each call receives a new receiver from the property getters; registration happens once, from
     * init.
     */
    private fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter)
    }

    private fun register(listener: LocationListener) {
        val weakRefListener = WeakReference(listener)
        listeners.add(weakRefListener)
    }

    private val googlePlayServiceCode: Int
        get() = playServiceClient.isGooglePlayServicesAvailable(context)

    private fun requestLocationUpdateRoutine() {
        Timber.v("Requesting location client for location updates")
        // Callbacks come on the calling thread's looper. State becomes FETCHING_LOCATION and
        // listeners are told ready right after the request, without waiting for a first fix.
        locationClient
                .requestLocationUpdates(locationRequest, this, Looper.myLooper())
        state = State.FETCHING_LOCATION
        notifyListenerTrackerReady()
    }

    private fun removeLocationUpdate() {
        Timber.v("Requesting location client to stop sending location updates")
        locationClient.removeLocationUpdates(this)
        state = State.LOCATION_ENABLED
    }

    /**
     * Ready callbacks always run on the main looper 50 ms later, whichever thread requested
     * updates.
     */
    private fun notifyListenerTrackerReady() {
        for (listener in listeners) {
            // Posting tracker ready with a delay of 50 ms for background service to initiate
            if (listener.get() != null) {
                // The reference is read again when the delayed runnable runs, 50 ms later; a
                // listener collected in that gap is skipped.
                Handler(Looper.getMainLooper()).postDelayed({ listener.get()?.onLocationTrackerReady() }, 50)
            }
        }
    }

    /**
     * Every non-null fix reaches listeners, including mock ones and fixes without speed.
     */
    private fun notifyListenerLocationChanged(location: Location) {
        for (listener in listeners) {
            // Like the other notify methods, this one skips cleared references left by a
            // listener that was garbage collected without being unregistered.
            listener.get()?.onLocationChanged(location)
        }
    }

    /**
     * Reached only from the settings failure path when no resolvable prompt is posted.
     */
    private fun notifyListenerLocationFailure() {
        for (listener in listeners) {
            listener.get()?.onConnectionFailure()
        }
    }

    private fun notifyListenerPermissionDenied() {
        for (listener in listeners) {
            listener.get()?.onPermissionDenied()
        }
    }

    private fun notifyListenerGpsEnabled() {
        for (listener in listeners) {
            listener.get()?.onGpsEnabled()
        }
    }

    private fun notifyListenerGpDisabled() {
        for (listener in listeners) {
            listener.get()?.onGpsDisabled()
        }
    }

    /**
     * Fires on every power-save toggle in either direction and carries no mode value.
     */
    private fun notifyListenerPowerSaveMode() {
        for (listener in listeners) {
            listener.get()?.onPowerSaverModeChanged()
        }
    }

    /**
     * Constructing location settings request for Settings Api to get clearance
     * @return LocationSettingsRequest builder.
     */
    private val builder: LocationSettingsRequest.Builder
        get() {
            // Built from the same request as the updates, so the settings check approves exactly
            // the parameters that will be requested.
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            return builder
        }

    private val locationRequest: LocationRequest
        get() {
            // A new request is built on every access. Example: if the configured interval were
            // 5000 ms, fixes would aim for every 5 s, come no faster than every 3 s, and be
            // skipped under 10 m of movement.
            val locationRequest = LocationRequest.create()
            locationRequest.interval = config.LOCATION_UPDATE_INTERVAL
            locationRequest.fastestInterval = updateIntervalInMillis
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationRequest.smallestDisplacement =
                    LocationProvider.Companion.Constants.LOCATION_UPDATE_DISPLACEMENT.toFloat()
            return locationRequest
        }

    /**
     * Check for a location listener if already registered.
     * @param listener a location listener.
     * @return true if location listener is already register else false.
     */
    private fun search(listener: LocationListener): Boolean {
        // Scans the whole set and is true if any entry's referent equals the listener.
        var isResult = false
        for (element in listeners) {
            if (listener == element.get()) {
                isResult = true
            }
        }
        return isResult
    }

    /**
     * PROVIDERS_CHANGED_ACTION fires for any provider, so locationCheckForNotification checks the
     * GPS provider itself.
     */
    private val locationProviderChangedFilter: IntentFilter
        get() = IntentFilter(
            LocationManager.PROVIDERS_CHANGED_ACTION
        )
    private val powerSaveModeChangedFilter: IntentFilter
        get() {
            val filter = IntentFilter()
            filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
            return filter
        }
    /**
     * Each read of this property builds a new receiver object.
     */
    private val gpsProviderChangedReceiver: BroadcastReceiver
        private get() {
            return object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    locationCheckForNotification()
                }
            }
        }
    private val batterySaverChangedReceiver: BroadcastReceiver
        private get() {
            return object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onBatterySaverChanged()
                }
            }
        }

    private fun postRequestLocationUpdates() {
        // Runs requestLocationUpdateRoutine on the looper of the thread that constructed the
        // provider.
        handler.post { requestLocationUpdateRoutine() }
    }

    /**
     * Shows out of date Google ply service API toast
     */

    private fun showUpdateToast() {
        val updateVersionMsg = context.resources.getString(R.string.play_service_update_required)
        MainApplication.showToast(updateVersionMsg)
    }

    private fun showPlayServiceErrorToast() {
        val errorMsg = context.resources.getString(R.string.play_service_error)
        MainApplication.showToast(errorMsg)
    }

    @Synchronized
    private fun addToQueue(location: Location) {
        locationQueue.add(location)
    }

    @Synchronized
    private fun clearQueue() {
        locationQueue.clear()
    }

    companion object {

        /**
         * The single provider returned by getInstance once initialize has run.
         */
        private var uniqueInstance: LocationProvider? = null

        /**
         *
         * @param appContext Application's Context.
         * @param playServiceApi Play Service API client that will be used to manage underlying
         * connections.
         * @param settingsClient Location setting API client that will be use for location
         * clearance.
         * @param locationClient location client that will be used to get access to continuous
         * location.
         */
        fun initialize(appContext: Context?, playServiceApi: GoogleApiAvailability,
                       config: ClientConfig, settingsClient: SettingsClient,
                       locationClient: FusedLocationProviderClient, serverTimeKeeper: ServerTimeKeeper,
                       repo: WorkoutServiceRepository) {
            // A null context throws even when an instance already exists.
            if (appContext == null) {
                throw NullPointerException("Provided application context is null")
            }
            // Only the first call constructs; later calls with different clients or config are
            // ignored.
            if (uniqueInstance == null) {
                synchronized(LocationProvider::class.java) {
                    uniqueInstance = LocationProvider(appContext, playServiceApi,
                        config, settingsClient, locationClient, serverTimeKeeper, repo)
                }
            }
        }

        fun getInstance(): LocationInterface {
            // Calling before initialize throws rather than returning null.
            if (uniqueInstance == null) {
                throw IllegalStateException(
                    "GoogleLocationTracker is not initialized, " + "call initialize(applicationContext) static method first"
                )
            }
            return uniqueInstance as LocationInterface
        }

        /**
         * Listed roughly in order of progress, from needing permission to receiving fixes.
         */
        enum class State {
            NEEDS_PERMISSION, PERMISSIONS_GRANTED, LOCATION_API_CONNECTED, LOCATION_API_DISCONNECTED, LOCATION_ENABLED, FETCHING_LOCATION
        }

        private object Constants {

            /**
             * Used as the request's smallest displacement, in meters.
             */
            const val LOCATION_UPDATE_DISPLACEMENT: Int = 10

            /**
             * Request codes that onActivityResult matches to choose between the GPS-settings
             * result and the Play services update result.
             */
            const val REQUEST_TURN_ON_GPS = 101
            const val REQUEST_UPDATE_GPLS = 104
        }
    }
}
