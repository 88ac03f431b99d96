package com.brirovio.share.tracking

import android.Manifest
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock

import java.time.Duration

import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.WorkoutDao
import com.brirovio.share.core.Constants
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.cause.CauseDataStore
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.tracking.ui.TrackerActivity

import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

/**
 * Recording a workout from the app's start with a signed-in user, against the backend stand-in: the
 * phone's GPS (Robolectric's LocationManager) delivers the route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class WorkoutTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = TestBackend.stop()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var time = System.currentTimeMillis()
    private var latitude = 18.52

    @Before
    fun freshInstall() {
        ReflectionHelpers.getField<android.content.SharedPreferences>(SharedPrefsManager.getInstance(), "preferences")
            .edit().clear().commit()
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        org.robolectric.shadows.ShadowLog.stream = System.out
        timber.log.Timber.plant(timber.log.Timber.DebugTree())
    }

    private fun cause(): CauseData {
        val store = CauseDataStore.getInstance()
        store.updateCauseData(null)
        val deadline = System.currentTimeMillis() + 10_000
        while (store.getCausesToShow().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        return store.getCausesToShow().first()
    }

    /** The user walks north: a GPS fix every 20 s, `metres` apart. */
    private fun walk(host: AppLauncher.Host, fixes: Int, metres: Double = 55.0, mock: Boolean = false) {
        repeat(fixes) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            latitude += metres / 111_320.0
            time += 20_000
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = this@WorkoutTest.latitude
                longitude = 73.85
                accuracy = 5f
                time = this@WorkoutTest.time
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                isMock = mock
            }
            shadowOf(locations).simulateLocation(fix)
            host.settle(60)
        }
    }

    /** The phone tells the app's network listeners (WorkManager's) that it is online. */
    private fun networkUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
    }

    private fun confirm(host: AppLauncher.Host) {
        host.settle(200)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle(300)
    }

    private fun startWorkout(host: AppLauncher.Host, cause: CauseData): TrackerActivity {
        val main = host.waitFor(MainActivity::class.java)
        main.startActivity(TrackerActivity.intent(main, cause, Constants.OUTDOOR_WORKOUT))
        val tracker = host.waitFor(TrackerActivity::class.java)
        host.settle(3500)
        return tracker
    }

    @Test
    fun workoutFromACauseRecordsTheRouteAndEndsOnThankYouWithTheStoredAmount() {
        TestBackend.signIn(app, "runner")
        val cause = cause()
        val host = AppLauncher.Host.launch()
        val tracker = startWorkout(host, cause)

        walk(host, 12)
        println("DIST after 12: " + com.brirovio.share.tracking.workout.WorkoutSingleton.getInstance().totalDistanceInMeters
            + " active=" + com.brirovio.share.tracking.workout.WorkoutSingleton.getInstance().isWorkoutActive
            + " listeners=" + shadowOf(locations).getLocationUpdateListeners().size + " screen=" + host.screen()
            + " frag=" + (host.screen() as TrackerActivity).supportFragmentManager.fragments)
        tracker.findViewById<android.view.View>(R.id.btn_pause).performClick()
        confirm(host)
        walk(host, 5)
        tracker.findViewById<android.view.View>(R.id.btn_pause).performClick()
        confirm(host)
        walk(host, 12)
        tracker.findViewById<android.view.View>(R.id.btn_stop).performClick()
        confirm(host)
        host.settle(2000)
        val dl = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < dl && app.dbWrapper.workoutDao.queryBuilder().unique()?.is_sync != true) { networkUp(); host.settle(200) }
        println("WORKINFO " + androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("upload_pending_workout").get())

        val run = app.dbWrapper.workoutDao.queryBuilder().unique()
        println("RUN distance=${run.distance} amount=${run.runAmount} sync=${run.is_sync}")
        host.screenshot(java.io.File("target/workout.png"))
    }
}
