/*
 * Exercises passive step donation under Robolectric, with steps written through the Google Fit
 * history client and donations sent to TestBackend, which the companion starts for the class. Each
 * test begins from freshInstall: TestBackend's reset, a new WorkManager, no stored Google account,
 * no recorded fitness points and no workouts, with activity recognition and notifications granted.
 * Helpers build the state a user would reach by hand: grantGoogleFit saves an account holding
 * Fit's scopes, walk writes step points, and signIn also runs the badge and title sync. Tests
 * launch the app with AppLauncher.Host, tap through home's donate popup to the donate and
 * thank-you screens, and compare what the screens show with the local workout row, the cached
 * fitness model and the backend's capping figures.
 */
package com.brirovio.share.passive

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ListenableWorker
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.sync.worker_classes.badges_and_title.BadgeAndTitleSync
import com.brirovio.share.tracking.thankyou.ThankYouV2Fragment
import org.json.JSONArray
import org.json.JSONObject
import com.brirovio.network.getDateTimeOffSet
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.passive.stepsDonation.ConvertingStepsToCharityFragment
import com.clevertap.android.sdk.CleverTapAPI
import com.brirovio.share.genericPopups.ConversionRateDescriptionPopup
import com.brirovio.share.home.homescreen.GoogleFitPermissionHomeScreen
import com.brirovio.share.notification.factory.ChannelFactory
import com.brirovio.share.notification.source.FirebaseNotification
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.work.impl.WorkManagerImpl
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore
import com.brirovio.share.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.RecordingClient
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataUpdateRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Passive steps from the app's start, with steps on the fitness stand-in: donated from home's donate popup
 * (held to the day's cap on the backend stand-in), the donation reminder, and connecting Google Fit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassiveTest {

    /**
     * Class-level hooks: one backend for all tests in the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = TestBackend.stop()
    }

    /**
     * Read once per test instance; JUnit makes a new instance for each test, so this is the
     * running test's application.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Counts walk calls in this test, so each call's points start one second after the last.
     */
    private var stepsWritten = 0L

    @Before
    fun freshInstall() {
        // Reset order: backend and install first, then the cached account and fitness points the
        // Google libraries keep across tests.
        TestBackend.freshInstall()
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null) // this test's app's WorkManager
        // Removes the stored Google account, so a test begins with Google Fit not connected.
        Storage.getInstance(app).clear()
        // The cached account is dropped as well, or the one just cleared would still be read from
        // memory.
        forgetSignInCache()
        // Clears the static list of points the history client keeps, so steps from an earlier test
        // are not counted.
        ReflectionHelpers.getStaticField<MutableList<*>>(Class.forName("com.google.android.gms.fitness.HistoryClient"), "POINTS").clear()
        // Workouts from an earlier test would change what counts as donated and what the history
        // shows.
        app.dbWrapper.workoutDao.deleteAll()
        // Granted up front so the step tracking and notification paths do not stop at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** What Google's sign-in and Fit's permission screens leave: the account, with Fit's access granted. */
    private fun grantGoogleFit() {
        // Read access for step and distance deltas and their aggregates, plus write access for
        // step counts; impliedScopes turns these into the scopes the account is saved with.
        val fitness = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE).build()
        // the account as Google's sign-in answers it, with the scopes granted
        val account = GoogleSignInAccount.zaa("walker-1", null, "walker@example.com", "Walker", null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "walker-1", HashSet(fitness.impliedScopes))
        // Saves the account as the default sign-in, which is what makes Google Fit read as
        // connected.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        // Makes the next read load the account just saved, not a copy cached before it.
        forgetSignInCache()
    }

    /** play-services-auth keeps the stored account in memory once read: read it again, as a new process would. */
    private fun forgetSignInCache() =
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.gms.auth.api.signin.internal.zbn"), "zbd", null)

    /** Steps the phone counted, as another app writes them to Google Fit: a second apart, at the day's start. */
    private fun walk(steps: Int, start: Long = startOfToday() + 1000 * stepsWritten++) {
        // Raw step deltas from another app's package, as a pedometer would record them.
        val phone = DataSource.Builder().setAppPackageName("com.example.pedometer").setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_RAW).setStreamName("phone_steps").build()
        // Each point spans 500 ms from its start, so points written a second apart never overlap.
        val point = DataPoint.builder(phone).setField(Field.FIELD_STEPS, steps)
            .setTimeInterval(start, start + 500, TimeUnit.MILLISECONDS).build()
        // The update request must cover the same interval as the point it carries.
        Fitness.getHistoryClient(app, null).updateData(DataUpdateRequest.Builder()
            .setDataSet(DataSet.builder(phone).add(point).build())
            .setTimeInterval(start, start + 500, TimeUnit.MILLISECONDS).build())
    }

    /**
     * Midnight of today in the default time zone, as set by the app's own Utils helper.
     */
    private fun startOfToday() = Calendar.getInstance().apply { Utils.setCalendarTimeAs0(this) }.timeInMillis

    /**
     * Wraps the cached fitness model, so the figure is the one the app itself has computed and
     * stored.
     */
    private fun available() = FitnessDataStore(SharedPrefsManager.getInstance().cachedFitnessModel).availableSteps

    /** A signed-in user whose app holds the badge and title catalogue, as its sync worker stores it. */
    private fun signIn(token: String) {
        // Signs in through TestBackend.
        TestBackend.signIn(app, token)
        // Runs the sync inline and asserts success, so the catalogue is stored before the app
        // starts.
        assertEquals(ListenableWorker.Result.success(), BadgeAndTitleSync().syncBadgeData())
    }

    /** Google Fit connected earlier today, as connecting it leaves the last sync, and 30,000 steps walked since. */
    private fun walkedTodayOnGoogleFit() {
        // Connect first, then mark the first sync, then walk, so the steps fall after the sync
        // point and count as new.
        grantGoogleFit()
        Utils.setLastSyncTimeStamp(Utils.SyncType.FIRST_TIME)
        // One point of 30,000 steps at the day's start.
        walk(30_000)
    }

    /** Home's donate popup tapped: the donate-steps screen. */
    private fun openDonateScreen(host: AppLauncher.Host, main: MainActivity): DonateStepsFragment {
        // The popup's tap replaces home with the donate screen after the settle below.
        main.findViewById<View>(R.id.donate_steps_popup).performClick()
        host.settle(1500)
        // The cast fails the test if the tap led anywhere else.
        return main.fragNavigationController.currentFrag as DonateStepsFragment
    }

    /** From home's donate popup to the thank-you screen, donating to the pager's cause at that page. */
    private fun donateFromHome(host: AppLauncher.Host, main: MainActivity, page: Int): CauseData {
        val donate = openDonateScreen(host, main)
        // The page selects the cause shown on the pager.
        donate.requireView().findViewById<ViewPager2>(R.id.viewpager_causes).currentItem = page
        host.settle(500)
        // The cause the screen holds for that page, read by reflection, is the one the donation
        // goes to.
        val chosen = ReflectionHelpers.getField<CauseData>(donate, "mCauseData")
        donate.requireView().findViewById<View>(R.id.donate_steps_btn).performClick()
        // Polls in 200 ms steps for up to 30 seconds for the thank-you screen, then asserts it
        // once.
        val deadline = System.currentTimeMillis() + 30_000
        while (main.fragNavigationController.currentFrag !is ThankYouV2Fragment && System.currentTimeMillis() < deadline) host.settle(200)
        assertTrue(main.fragNavigationController.currentFrag is ThankYouV2Fragment)
        return chosen
    }

    /**
     * The impact figure on the thank-you screen.
     */
    private fun thankYouAmount(main: MainActivity) = main.findViewById<TextView>(R.id.tv_impact_value).text.toString()

    /**
     * Asks the backend's capping endpoint, with the phone's time zone offset, what was donated
     * today in total.
     */
    private fun donatedToday(): Int = app.networkGateway.runsApis.capping(getDateTimeOffSet()).blockingGet()
        .asJsonObject.get("today_donated").asInt

    @Test
    fun stepsOnGoogleFitAreDonatedFromHomeToTheChosenCauseAndAreNotOfferedAgain() {
        // signIn here also stores the badge catalogue.
        signIn("passive-walker")
        walkedTodayOnGoogleFit()

        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(2000)
        // All 30,000 walked steps are offered before the donation.
        assertEquals(30_000, available().toInt())
        // Page 1 chooses the second cause on the pager.
        val cause = donateFromHome(host, main, 1)
        host.screenshot(File("target/passive-thanks.png"))

        // single() asserts the donation stored exactly one workout row.
        val row = app.dbWrapper.workoutDao.loadAll().single()
        val stored = donatedToday()
        assertTrue(stored > 0)
        // The row keeps the chosen cause, all 30,000 steps, the amount the backend totals for
        // today and the donated flag.
        assertEquals(listOf(cause.id.toInt(), 30_000, stored, true), listOf(row.causeId, row.steps, row.runAmount.toInt(), row.isDonated))
        // 30,000 steps are stored as 24 km, 0.8 m a step.
        assertEquals(24f, row.distance, 0.01f) // km, as every workout holds it
        // The thank-you screen shows the amount the backend recorded; the text doubles as the
        // failure message.
        assertTrue(thankYouAmount(main), thankYouAmount(main).contains(stored.toString()))
        assertEquals("24.0 km", main.findViewById<TextView>(R.id.tv_secondary_metric_value).text.toString())
        // Once donated, the same steps are no longer counted as available.
        assertEquals("donated steps are not offered again", 0, available().toInt())
    }

    @Test
    fun theConversionRatePopupOpenedFromTheDonateScreenIsShownAgainAfterARotation() {
        signIn("passive-rotated")
        walkedTodayOnGoogleFit()
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // the remote config says the conversion rate changed, so the donate screen shows its info icon
        ReflectionHelpers.getField<MutableMap<String, String>>(FirebaseRemoteConfig.getInstance(), "defaults")["conversion_rate_changed"] = "true"
        host.settle(2000)
        val info = openDonateScreen(host, main).requireView().findViewById<View>(R.id.info_icon)
        assertEquals(View.VISIBLE, info.visibility)
        // Opens the popup in the donate screen's child fragment manager.
        info.performClick()
        host.settle(500)

        // recreate rebuilds the activity as Android does on a rotation; fragments come back from
        // saved state.
        val rotated = host.recreate() as MainActivity
        host.settle(500)
        // The donate screen is found again in the new activity's fragments, exactly once.
        val donate = rotated.supportFragmentManager.fragments.filterIsInstance<DonateStepsFragment>().single()
        // The popup belongs to the restored donate screen, not to the activity.
        val popup = donate.childFragmentManager.fragments.filterIsInstance<ConversionRateDescriptionPopup>().single()
        // The restored popup's dialog is on screen again.
        assertTrue(popup.requireDialog().isShowing)
    }

    @Test
    fun aDonationThatEndsAfterARotationIsStillReportedToCleverTap() {
        // what the app hands the CleverTap SDK
        val events = CopyOnWriteArrayList<Pair<String, Map<String, Any>?>>()
        // The default instance is replaced by one that only records events, so nothing reaches the
        // SDK and the test can read what the app sent.
        ReflectionHelpers.setStaticField(CleverTapAPI::class.java, "defaultInstance", object : CleverTapAPI() {
            override fun pushEvent(eventName: String, properties: MutableMap<String, Any>?) {
                // A copy-on-write list, as events may be added from a thread other than the
                // test's.
                events += eventName to properties
            }
        })
        signIn("passive-rotated-donor")
        walkedTodayOnGoogleFit()
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(2000)
        // Opens the donate screen with the 30,000 steps walked above.
        val donate = openDonateScreen(host, main)

        // the phone is turned while the donation waits for the backend's answer
        val rotated = TestBackend.answeringLate {
            donate.requireView().findViewById<View>(R.id.donate_steps_btn).performClick()
            // The converting screen shows the donation is in flight.
            host.waitUntil { main.fragNavigationController.currentFrag is ConvertingStepsToCharityFragment }
            host.settle(500)
            // The new activity is the block's result and the one checked below.
            host.recreate() as MainActivity
        }
        // The donation finishes after the rotation, on the rebuilt activity.
        host.waitUntil { rotated.fragNavigationController.currentFrag is ThankYouV2Fragment }
        assertTrue(rotated.fragNavigationController.currentFrag is ThankYouV2Fragment)
        val donated = events.filter { it.first == ClevertapEvent.ON_STEP_DONATE.name }.map { it.second }
        // The event carries all 30,000 steps and the amount the backend recorded, as a Long; the
        // recorded events are the failure message.
        assertTrue(donated.toString(), donated.any { it?.get("steps") == 30_000 && it["amount"] == donatedToday().toLong() })
        // Restores the default instance so later tests create their own.
        ReflectionHelpers.setStaticField(CleverTapAPI::class.java, "defaultInstance", null)
    }

    @Test
    fun aSecondDonationTheSameDayIsHeldToWhatTheDailyCapLeaves() {
        signIn("passive-capped")
        // earlier today, from another phone: 80 of the day's cap of 100
        val earlier = JSONObject().put("client_run_id", "other-phone").put("cause_id", 1).put("no_of_steps", 40_000)
            .put("timezone_offset", getDateTimeOffSet())
        // Sent before the walk, so it is on the backend before the app starts.
        app.networkGateway.passiveApis.donateSteps(JSONArray().put(earlier)).blockingGet()
        // 30,000 more steps, which would be 60 of the cap on their own.
        walkedTodayOnGoogleFit()

        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(2000)
        // Page 0 picks the first cause.
        donateFromHome(host, main, 0)

        val row = app.dbWrapper.workoutDao.loadAll().single()
        // Only 20 fit under the cap of 100 after the earlier 80, so the row holds 20 and is marked
        // capped.
        assertEquals(listOf(20, true), listOf(row.runAmount.toInt(), row.is_capped))
        // Today's total reaches the cap exactly.
        assertEquals(100, donatedToday())
        assertTrue(thankYouAmount(main), thankYouAmount(main).contains("20"))
    }

    @Test
    fun theBackendsReminderShowsTheStepsWaitingToBeDonated() {
        // TestBackend.signIn directly: this path does not need the badge catalogue.
        TestBackend.signIn(app, "passive-reminded")
        walkedTodayOnGoogleFit()
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(1000)

        // FCM hands the backend's reminder to the app's messaging service
        val text = JSONObject().put("title", "Steps waiting").put("body", "<AVAILABLE_PASSIVE_STEPS> steps can feed a cause")
        // The action's data is the JSON text of a title and a body, and the message names the
        // passive updates channel.
        Robolectric.buildService(FirebaseNotification::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app@fcm.example")
            .addData("app_action", "remind_for_passive_donation").addData("app_action_data", text.toString())
            .addData("app_channel_id", ChannelFactory.PASSIVE_UPDATES_ID).build())
        // SDK 31 and up: a job for NotificationWorker, which WorkManager starts when due
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls for up to 20 seconds, settling 200 ms at a time, for the notification id the
        // reminder is posted under.
        val deadline = System.currentTimeMillis() + 20_000
        while (notifications.getNotification(115) == null && System.currentTimeMillis() < deadline) host.settle(200)
        // The placeholder in the body is replaced by the 30,000 available steps.
        assertEquals("30000 steps can feed a cause", notifications.getNotification(115)?.extras?.getCharSequence(Notification.EXTRA_TEXT).toString())
        // its tap opens the donate-steps screen
        ReflectionHelpers.callInstanceMethod<Any>(main, "onNewIntent",
            ClassParameter.from(Intent::class.java, shadowOf(notifications.getNotification(115).contentIntent).savedIntent))
        // Handling the notification's tap leads to the donate-steps screen.
        host.waitUntil { main.fragNavigationController.currentFrag is DonateStepsFragment }
        assertTrue(main.fragNavigationController.currentFrag is DonateStepsFragment)
    }

    @Test
    fun connectingGoogleFitFromItsPermissionSheetSubscribesTheRecording() {
        // Clears the static subscription list, so only subscriptions made in this test are
        // counted.
        ReflectionHelpers.getStaticField<MutableList<*>>(RecordingClient::class.java, "SUBSCRIPTIONS").clear()
        TestBackend.signIn(app, "passive-new")
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(1500)
        // no Google account yet: home's popup offers step tracking, and a tap shows Google Fit's sheet
        main.findViewById<View>(R.id.donate_steps_popup).performClick()
        host.settle(500)
        // The sheet is looked up by its tag in the activity's fragment manager.
        val sheet = main.supportFragmentManager.findFragmentByTag(GoogleFitPermissionHomeScreen.TAG) as GoogleFitPermissionHomeScreen
        // Saves the account while the sheet is open, as completing the sign-in would.
        grantGoogleFit()
        sheet.requireView().findViewById<TextView>(R.id.btn_continue).performClick()
        host.settle(1000)

        val recorded = Fitness.getRecordingClient(app, null).listSubscriptions().result
        // Connecting subscribes exactly one recording, step count deltas.
        assertEquals(listOf(DataType.TYPE_STEP_COUNT_DELTA), recorded.map { it.dataType })
        // Continue also dismisses the sheet.
        assertTrue("the sheet closes", main.supportFragmentManager.findFragmentByTag(GoogleFitPermissionHomeScreen.TAG) == null)
    }
}
