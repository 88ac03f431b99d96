package com.brirovio.share.passive

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.home.homescreen.GoogleFitPermissionHomeScreen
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Passive steps from the app's start, with steps on the fitness stand-in: donated from home's donate popup
 * (held to the day's cap on the backend stand-in), the donation reminder, and connecting Google Fit.
 */
@RunWith(RobolectricTestRunner::class)
class PassiveTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = TestBackend.stop()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private var stepsWritten = 0L

    @Before
    fun freshInstall() {
        TestBackend.freshInstall()
        Storage.getInstance(app).clear()
        forgetSignInCache()
        ReflectionHelpers.getStaticField<MutableList<*>>(Class.forName("com.google.android.gms.fitness.HistoryClient"), "POINTS").clear()
        app.dbWrapper.workoutDao.deleteAll()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** What Google's sign-in and Fit's permission screens leave: the account, with Fit's access granted. */
    private fun grantGoogleFit() {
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
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        forgetSignInCache()
    }

    /** play-services-auth keeps the stored account in memory once read: read it again, as a new process would. */
    private fun forgetSignInCache() =
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.gms.auth.api.signin.internal.zbn"), "zbd", null)

    /** Steps the phone counted, as another app writes them to Google Fit: a second apart, at the day's start. */
    private fun walk(steps: Int, start: Long = startOfToday() + 1000 * stepsWritten++) {
        val phone = DataSource.Builder().setAppPackageName("com.example.pedometer").setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_RAW).setStreamName("phone_steps").build()
        val point = DataPoint.builder(phone).setField(Field.FIELD_STEPS, steps)
            .setTimeInterval(start, start + 500, TimeUnit.MILLISECONDS).build()
        Fitness.getHistoryClient(app, null).updateData(DataUpdateRequest.Builder()
            .setDataSet(DataSet.builder(phone).add(point).build())
            .setTimeInterval(start, start + 500, TimeUnit.MILLISECONDS).build())
    }

    private fun startOfToday() = Calendar.getInstance().apply { Utils.setCalendarTimeAs0(this) }.timeInMillis

    private fun available() = FitnessDataStore(SharedPrefsManager.getInstance().cachedFitnessModel).availableSteps

    @Test
    fun stepsOnGoogleFitAreDonatedFromHomeAndAreNotOfferedAgain() {
        TestBackend.signIn(app, "passive-walker")
        grantGoogleFit()
        Utils.setLastSyncTimeStamp(Utils.SyncType.FIRST_TIME) // what connecting Google Fit earlier today left
        walk(30_000)

        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(2000)
        assertEquals(30_000, available().toInt())
        main.findViewById<android.view.View>(R.id.donate_steps_popup).performClick()
        host.settle(1500)
        assertTrue(main.fragNavigationController.currentFrag is DonateStepsFragment)
        assertEquals("30,000", main.findViewById<TextView>(R.id.tv_available_steps).text.toString())
        host.screenshot(File("target/passive-donate.png"))
        main.findViewById<android.view.View>(R.id.donate_steps_btn).performClick()
        host.settle(2500) // the interstitial's no-fill, then a second before the converting screen
        val deadline = System.currentTimeMillis() + 15_000
        while (available() > 0 && System.currentTimeMillis() < deadline) host.settle(200)
        assertEquals("donated steps are not offered again", 0, available().toInt())
    }

    @Test
    fun connectingGoogleFitFromItsPermissionSheetSubscribesTheRecording() {
        ReflectionHelpers.getStaticField<MutableList<*>>(RecordingClient::class.java, "SUBSCRIPTIONS").clear()
        TestBackend.signIn(app, "passive-new")
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(1500)
        // no Google account yet: home's popup offers step tracking, and a tap shows Google Fit's sheet
        main.findViewById<android.view.View>(R.id.donate_steps_popup).performClick()
        host.settle(500)
        val sheet = main.supportFragmentManager.findFragmentByTag(GoogleFitPermissionHomeScreen.TAG) as GoogleFitPermissionHomeScreen
        grantGoogleFit()
        sheet.requireView().findViewById<TextView>(R.id.btn_continue).performClick()
        host.settle(1000)

        val recorded = Fitness.getRecordingClient(app, null).listSubscriptions().result
        assertEquals(listOf(DataType.TYPE_STEP_COUNT_DELTA), recorded.map { it.dataType })
        assertTrue("the sheet closes", main.supportFragmentManager.findFragmentByTag(GoogleFitPermissionHomeScreen.TAG) == null)
    }
}
