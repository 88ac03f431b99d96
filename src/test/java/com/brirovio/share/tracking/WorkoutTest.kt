/*
 * Drives whole workouts under Robolectric with a signed-in user against TestBackend, feeding GPS
 * fixes through the shadowed LocationManager and moving the main looper's clock between them. One
 * backend serves every test in the class. Before each test, freshInstall resets the shared
 * preferences, the EventBus default and the location provider. A test picks a cause with cause(),
 * launches the app, starts a workout with startWorkout and moves the user with walk. It then stops
 * through click, which confirms a dialog. Finally it checks the thank-you screen, the Room rows
 * read by runs, WorkoutSingleton's data and what the backend stored.
 */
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
import com.brirovio.share.tracking.location.LocationProvider
import com.brirovio.share.tracking.ui.TrackerActivity
import com.brirovio.share.tracking.ui.fragments.countDown.RunCountDownFragment
import com.brirovio.share.tracking.ui.fragments.runFragment.RunFragment
import com.brirovio.share.tracking.thankyou.PostRunFeedbackDialog
import com.brirovio.share.tracking.thankyou.RateAndShareDialog
import com.brirovio.share.tracking.thankyou.ThankYouV2Fragment
import com.brirovio.share.profile.streak.StreakFragment
import com.brirovio.share.home.settings.UnitsManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brirovio.share.tracking.workout.WorkoutSingleton
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.network.schema.RunFlags
import androidx.work.WorkManager
import android.app.NotificationManager

import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    /**
     * The backend is started once, before the first test of the class, and stopped after the last,
     * so signed-in users and posted runs from one test stay on it for the next.
     */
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
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Timestamp stamped on each fix; it starts at wall-clock time and gains exactly 20 000 ms per
     * fix in walk. JUnit builds a new instance per test, so it and latitude restart for every
     * test.
     */
    private var time = System.currentTimeMillis()
    /**
     * Starting latitude; walk raises it by metres / 111 320 degrees per fix, so the route always
     * heads north.
     */
    private var latitude = 18.52

    @Before
    fun freshInstall() {
        // The SharedPreferences object is read from SharedPrefsManager's private field
        // "preferences" by reflection; commit() is synchronous, so the wipe is done before the app
        // launches.
        ReflectionHelpers.getField<android.content.SharedPreferences>(SharedPrefsManager.getInstance(), "preferences")
            .edit().clear().commit()
        // With the static default cleared, EventBus.getDefault() builds a new bus, so subscribers
        // registered by the previous test's activities get no events.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        // The app finds these permissions already granted, so no permission prompt comes between
        // launch and the run.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // a new process: no location provider or workout kept from the test before
        ReflectionHelpers.setStaticField(LocationProvider::class.java, "uniqueInstance", null)
        // The singleton itself is kept, so only this flag is cleared; its other data carries over
        // to the next test.
        WorkoutSingleton.getInstance().isWorkoutActive = false
    }

    /**
     * Returns the first cause the store offers, after asking it to reload with a null argument.
     */
    private fun cause(): CauseData {
        val store = CauseDataStore.getInstance()
        store.updateCauseData(null)
        val deadline = System.currentTimeMillis() + 10_000
        // Pumps the main looper until causes arrive or ten wall-clock seconds pass; if none came,
        // first() throws NoSuchElementException.
        while (store.getCausesToShow().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        return store.getCausesToShow().first()
    }

    /** The user walks north: a GPS fix every 20 s, `metres` apart. */
    private fun walk(host: AppLauncher.Host, fixes: Int, metres: Double = 55.0, mock: Boolean = false) {
        repeat(fixes) {
            // The looper clock moves 20 s before each fix, so timers the app posted run as they
            // would in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            // With the default of 55 m this adds about 0.000494 degrees, so 12 fixes move the user
            // about 660 m.
            latitude += metres / 111_320.0
            time += 20_000
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = this@WorkoutTest.latitude
                longitude = 73.85
                accuracy = 5f
                time = this@WorkoutTest.time
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                // This flag is the only input that aGpsSpikeIsRejected... sets to true, to trigger
                // mock-location detection.
                isMock = mock
            }
            shadowOf(locations).simulateLocation(fix)
            host.settle(60)
        }
    }

    /**
     * Presses the positive button of the newest dialog; the cast throws ClassCastException if that
     * dialog is not an AlertDialog.
     */
    private fun confirm(host: AppLauncher.Host) {
        host.settle(200)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle(300)
    }

    private fun startWorkout(host: AppLauncher.Host, cause: CauseData): TrackerActivity {
        // Waits for the home screen, then opens the tracker for the given cause.
        val main = host.waitFor(MainActivity::class.java)
        main.performOperation(101, cause) // "Let's go" on the cause card
        val tracker = host.waitFor(TrackerActivity::class.java)
        // 3500 ms covers the count-down fragment, so the run screen is showing when this returns.
        host.settle(3500)
        return tracker
    }

    /**
     * Every tap is followed by confirm, so it suits only buttons that open a confirmation dialog,
     * such as pause, resume and stop here.
     */
    private fun click(tracker: TrackerActivity, id: Int, host: AppLauncher.Host) {
        tracker.findViewById<android.view.View>(id).performClick()
        confirm(host)
    }

    /**
     * requireView throws IllegalStateException if the fragment has no view yet.
     */
    private fun text(screen: Fragment, id: Int) = screen.requireView().findViewById<TextView>(id).text.toString()

    /**
     * A getter, so every read queries the database again and sees rows written since the last
     * read.
     */
    private val runs get() = app.dbWrapper.workoutDao.loadAll()

    private val data get() = WorkoutSingleton.getInstance().dataStore.data

    @Test
    fun workoutFromACauseRecordsTheRouteAndStoresTheAmountTheStandInComputed() {
        TestBackend.signIn(app, "runner")
        val cause = cause()
        val host = AppLauncher.Host.launch()
        val tracker = startWorkout(host, cause)

        // A lambda, so each call re-reads the button's current text after pause or resume.
        val label = { tracker.findViewById<TextView>(R.id.btn_pause).text.toString() }
        walk(host, 12)
        assertEquals(tracker.getString(R.string.pause), label())
        click(tracker, R.id.btn_pause, host)
        walk(host, 5)
        assertTrue(WorkoutSingleton.getInstance().isPaused())
        assertEquals(tracker.getString(R.string.resume), label())
        click(tracker, R.id.btn_pause, host)
        walk(host, 12)
        // single() fails if there is no notification or more than one; its title must be the
        // cause's title.
        assertEquals(cause.title, shadowOf(notifications).allNotifications.single()
            .extras.getString(android.app.Notification.EXTRA_TITLE))
        click(tracker, R.id.btn_stop, host)
        host.settle(1000)

        // 23 strides of 55 m: the 5 fixes while paused don't count; 1.2 km at 4 a km raise 4
        val thanks = tracker.supportFragmentManager.findFragmentById(R.id.main_frame_layout) as ThankYouV2Fragment
        assertEquals("1.2 km", text(thanks, R.id.tv_primary_metric_value))
        assertEquals(UnitsManager.formatRupeeToMyCurrency(4), text(thanks, R.id.tv_impact_value))
        // the feedback it asks for: a sad choice sends what went wrong, a happy one offers rating and goes on
        (ShadowDialog.getLatestDialog() as PostRunFeedbackDialog).findViewById<View>(R.id.iv_neutral).performClick()
        host.settle(200)
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        form.findViewById<EditText>(R.id.feedback_text)!!.setText("GPS lost")
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle(1000)
        val run = runs.single()
        // In the regex, ".*" does not match a newline by default, so the distance and time part
        // must fit on one line before "\nGPS lost".
        assertTrue(TestBackend.feedback().single().matches(Regex("Run ${run.workoutId}: 1.2 km in .*\nGPS lost")))
        // Reopens the feedback dialog. A happy choice shows RateAndShareDialog, and its continue
        // button leads to the streak screen.
        thanks.requireView().findViewById<View>(R.id.btn_give_feedback).performClick()
        (ShadowDialog.getLatestDialog() as PostRunFeedbackDialog).findViewById<View>(R.id.iv_happy).performClick()
        (ShadowDialog.getLatestDialog() as RateAndShareDialog).findViewById<View>(R.id.btn_continue).performClick()
        host.settle(300)
        assertTrue(tracker.supportFragmentManager.findFragmentById(R.id.main_frame_layout) is StreakFragment)

        // The 0.02 tolerance accepts any stored distance from 1.18 to 1.22 km.
        assertEquals(1.2f, run.distance, 0.02f)
        assertEquals(4f, run.runAmount, 0f)
        // the upload job, which WorkManager runs as the phone is online
        host.waitUntil { runs.single().is_sync }
        // then its route: the points wait in the preferences until the stand-in has them
        val route = "pending_workout_location_data_queue_${run.workoutId}"
        host.waitUntil { SharedPrefsManager.getInstance().getString(route) == null }
        assertNull(SharedPrefsManager.getInstance().getString(route))
        // Reads back page 1 of all runs from the backend; single() requires that exactly one run
        // was stored for this user.
        val stored = app.networkGateway.runsApis.getRun(RunFlags.ALL_RUNS, 1).blockingGet().workoutList.single()
        // The backend's clientRunId must be the local workoutId, which links the two records.
        assertEquals(run.workoutId, stored.clientRunId)
        assertEquals(4, stored.runAmount)
        assertTrue(runs.single().is_sync)
    }

    @Test
    fun aCountDownThatEndsWhileTheUserIsAwayStartsTheRunOnTheirReturn() {
        TestBackend.signIn(app, "away")
        val cause = cause()
        val host = AppLauncher.Host.launch()
        host.waitFor(MainActivity::class.java).performOperation(101, cause)
        val tracker = host.waitFor(TrackerActivity::class.java)

        // the user leaves during the count-down, and Android saves the tracker's state
        host.controller().pause().stop().saveInstanceState(android.os.Bundle())
        host.settle(3500)
        // After 3500 ms in the background the count-down fragment is still shown, and the run
        // screen appears only after restart and resume.
        assertTrue(tracker.supportFragmentManager.findFragmentById(R.id.main_frame_layout) is RunCountDownFragment)
        host.controller().restart().resume()
        host.settle(500)

        assertTrue(tracker.supportFragmentManager.findFragmentById(R.id.main_frame_layout) is RunFragment)
        assertTrue(WorkoutSingleton.getInstance().isWorkoutActive)
    }

    @Test
    fun aGpsSpikeIsRejectedAndAMockLocationLeavesTheWorkoutUncounted() {
        TestBackend.signIn(app, "spiky")
        val host = AppLauncher.Host.launch()
        val tracker = startWorkout(host, cause())
        walk(host, 6)
        val before = data.distance
        walk(host, 1, metres = 2_000.0)
        // The jump adds nothing to the distance, with zero tolerance, and counts as exactly one
        // spike.
        assertEquals(before, data.distance, 0f)
        assertEquals(1, data.numGpsSpikes)

        walk(host, 12, mock = true)
        assertTrue(data.isMockLocationDetected)
        click(tracker, R.id.btn_stop, host)
        host.settle(1000)

        // With a mock location detected, stopping closes the tracker without storing a run
        // locally.
        assertTrue(tracker.isFinishing)
        assertTrue(runs.isEmpty())
        // get() blocks on WorkManager's future; at least one job with this tag must be queued.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("upload_fraud_data").get().isNotEmpty())
    }

    /** Two hours ago, or the day's first minute when the day is younger. */
    private fun earlierToday() = maxOf(System.currentTimeMillis() - 7_200_000,
        java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0) }.timeInMillis)

    /**
     * The seeded run is dated by earlierToday, so it falls on the current day even just after
     * midnight. It lasts 60 000 ms by its timestamps but reports a runDurationEpoch of 3600.
     */
    @Test
    fun theDailyCapHoldsTheAmount() {
        TestBackend.signIn(app, "capped")
        val cause = cause()
        // 24.5 km earlier today raised 98 of the day's cap of 100
        app.networkGateway.runsApis.postRun(WorkoutEntity(activityType = "outdoor", causeId = cause.id,
            clientRunId = "earlier", distance = 24.5f, startTimeEpoch = earlierToday(),
            endTimeEpoch = earlierToday() + 60_000, runDurationEpoch = 3600, isSynced = false)).blockingGet()
        val host = AppLauncher.Host.launch()
        val tracker = startWorkout(host, cause)
        walk(host, 24)
        click(tracker, R.id.btn_stop, host)
        host.settle(1000)

        // 1.3 km would raise 5; the stand-in holds it to the 2 left of the cap
        host.waitUntil { runs.single().is_sync }
        // After the sync, the local row holds the amount returned by the backend, which must be
        // exactly 2.
        assertEquals(2f, runs.single().runAmount, 0f)
        val thanks = tracker.supportFragmentManager.findFragmentById(R.id.main_frame_layout) as ThankYouV2Fragment
        assertEquals(UnitsManager.formatRupeeToMyCurrency(2), text(thanks, R.id.tv_impact_value))
    }
}
