package com.brirovio.share.wearable

import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Process
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import android.service.notification.StatusBarNotification
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bestmafen.baseble.BleHost
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.fitbit.authentication.FitbitRedirectActivity
import com.brirovio.share.tracking.google.dataSource.ImpactStepDataSourceFactory
import com.brirovio.share.tracking.models.GenericBucket
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory
import com.brirovio.share.tracking.wearablesync.source.FitbitFitnessSource
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceType
import com.brirovio.share.tracking.wearablesync.source.IFitnessSource
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.utils.Utils
import com.brirovio.share.wearable.fitbit.core.FitbitModule
import com.brirovio.share.wearable.fitbit.core.IAuthenticationManager
import com.brirovio.share.wearable.impact.services.WatchNotificationListenerService
import com.brirovio.share.wearable.impact.ui.ImpactGzWatchFragment
import com.brirovio.share.wearable.impact.viewmodel.ImpactGzWatchViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleNotification
import fitbit.FitbitStandIn
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import watch.StandInWatch
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Wearables from the app's start with a signed-in user: the stand-in watch found by a scan, paired, its live data
 * and steps, notifications to it and unpairing; a Fitbit signed in through its stand-in, and its steps.
 */
@RunWith(RobolectricTestRunner::class)
class WearableTest {

    companion object {
        private lateinit var fitbit: FitbitStandIn

        @JvmStatic
        @BeforeClass
        fun startServers() {
            TestBackend.start()
            fitbit = FitbitStandIn.start(0)
            System.setProperty("fitbit.api.url", fitbit.baseUrl())
            System.setProperty("fitbit.auth.url", fitbit.baseUrl() + "oauth2/authorize")
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            fitbit.stop()
            TestBackend.stop()
        }
    }

    private val app get() = MainApplication.getInstance()
    private val prefs get() = SharedPrefsManager.getInstance()
    private val now = System.currentTimeMillis()
    private val today get() = DateFormatUtil.dateFormatTo("yyyy-MM-dd", now)

    @Before
    fun freshInstall() {
        ReflectionHelpers.getField<SharedPreferences>(prefs, "preferences").edit().clear().commit()
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        BleConnector.unbind()
        BleHost.peers.clear()
        WearableSyncUtilityFactory.reset()
        ReflectionHelpers.getStaticField<MutableList<*>>(HistoryClient::class.java, "POINTS").clear()
    }

    /** Signed in, on the main screen, with Bluetooth on and a Google account for Google Fit. */
    private fun start(): Pair<AppLauncher.Host, MainActivity> {
        TestBackend.signIn(app, "google-token")
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(GoogleSignInAccount.createDefault(), GoogleSignInOptions.DEFAULT_SIGN_IN)
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return host to main
    }

    /** From the More tab to the watch screen, whose Connect asks for the Bluetooth permissions, scans, and offers the list. */
    private fun pair(host: AppLauncher.Host, main: MainActivity, watch: StandInWatch): ImpactGzWatchViewModel {
        BleHost.offer(watch)
        BleHost.offer(StandInWatch("C3:5A:10:00:00:09", "Far away", rssi = -95))
        val tabs = main.findViewById<ViewGroup>(R.id.bottom_tabs)
        tabs.getChildAt(tabs.childCount - 1).performClick()
        host.settle(100)
        main.findViewById<View>(R.id.cv_connect_wearable).performClick()
        host.settle(100)
        main.findViewById<View>(R.id.tv_optionImpact).performClick()
        host.settle(100)
        val screen = main.fragNavigationController.currentFrag as ImpactGzWatchFragment
        main.findViewById<View>(R.id.btn_connect).performClick()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(111, asked.requestCode)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        main.onRequestPermissionsResult(111, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // the user says yes to the system's prompts (Bluetooth on, location on)
        while (true) {
            val prompt = shadowOf(main).nextStartedActivityForResult ?: break
            shadowOf(main).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        }
        host.settle(500)
        val sheet = main.supportFragmentManager.findFragmentByTag("BtDevicesBottomSheetFrag")!!
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_devices)
        for (i in 0 until 20) if (list.adapter!!.itemCount == 0) host.settle(100)
        assertEquals(1, list.adapter!!.itemCount)
        val window = (sheet as DialogFragment).dialog!!.window!!.decorView
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        window.layout(0, 0, 1080, window.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle(500)
        return ViewModelProvider(screen)[ImpactGzWatchViewModel::class.java]
    }

    private fun googleFitSteps(dataSource: DataSource): Int {
        val request = DataReadRequest.Builder().read(dataSource).bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startOfToday(), now + 1, TimeUnit.MILLISECONDS).build()
        val buckets = Fitness.getHistoryClient(app, null).readData(request).result.buckets
        return buckets.flatMap { it.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)!!.dataPoints }
            .sumOf { it.getValue(Field.FIELD_STEPS).asInt() }
    }

    /** Steps the phone counted today, as another app writes them to Google Fit. */
    private fun phoneSteps(steps: Int) {
        val phone = DataSource.Builder().setAppPackageName("com.example.pedometer").setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_RAW).setStreamName("phone_steps").build()
        val point = DataPoint.builder(phone).setField(Field.FIELD_STEPS, steps)
            .setTimeInterval(startOfToday(), startOfToday() + 1000, TimeUnit.MILLISECONDS).build()
        Fitness.getHistoryClient(app, null).updateData(DataUpdateRequest.Builder()
            .setDataSet(DataSet.builder(phone).add(point).build())
            .setTimeInterval(startOfToday(), startOfToday() + 1000, TimeUnit.MILLISECONDS).build())
    }

    private fun startOfToday() = Calendar.getInstance().apply { Utils.setCalendarTimeAs0(this) }.timeInMillis

    @Test
    fun watchIsPairedShowsItsLiveDataAndItsDayCountsOnceInGoogleFit() {
        val (host, main) = start()
        val watch = StandInWatch("C3:5A:10:00:00:01", "Impact GZ").apply {
            battery = 80
            heartRates.add(BleHeartRate(StandInWatch.watchTime(now - 60_000), 72))
            bloodOxygen.add(BleBloodOxygen(StandInWatch.watchTime(now - 60_000), 98))
            recordSteps(now - 120_000, 2000)
            recordSteps(now - 60_000, 6500)
        }
        val viewModel = pair(host, main, watch)

        assertTrue(BleConnector.isBound() && watch.bound)
        assertEquals(true, viewModel.connectionStatus.value)
        assertEquals(FitnessSourceType.IMPACT_GZ, WearableSyncUtility.lastLoggedInWatch())
        assertTrue(watch.received.map { it.key }.containsAll(listOf(BleKey.TIME_ZONE, BleKey.TIME, BleKey.USER_PROFILE, BleKey.DISTANCE_GOAL)))

        viewModel.refreshWatchData()
        host.settle(500)
        assertEquals(listOf(72, 98, 80), listOf(viewModel.heartRate.value, viewModel.bloodOxygen.value, viewModel.batteryInfo.value))

        // The phone counted 4000 today, the watch 6500: the day counts once, the larger.
        phoneSteps(4000)
        main.initWearableSync()
        host.settle(1000)
        assertEquals(6500, googleFitSteps(ImpactStepDataSourceFactory().createImpactGzDataSource()))
    }

    @Test
    fun notificationsOfAllowedAppsReachTheWatchAndUnpairClearsIt() {
        val (host, main) = start()
        val watch = StandInWatch("C3:5A:10:00:00:02", "Impact GZ")
        pair(host, main, watch)
        prefs.setString("WATCH_NOTI_ALLOWED_APPS", """{"com.whatsapp":"WhatsApp"}""")
        val service = Robolectric.buildService(WatchNotificationListenerService::class.java).create().get()
        fun post(pkg: String, title: String) {
            val notification = Notification.Builder(app, "chat").setContentTitle(title).setContentText("Hi").build()
            service.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, now))
        }
        post("com.whatsapp", "Asha")
        post("com.example.game", "Play again")
        host.settle(300)
        assertEquals(listOf("Asha"), watch.received.filter { it.key == BleKey.NOTIFICATION }.map { (it.payload as BleNotification).mTitle })

        // Disconnect, as the watch screen does it: the watch forgets the phone, then the link goes.
        BleConnector.sendData(BleKey.IDENTITY, BleKeyFlag.DELETE)
        host.settle(300)
        BleConnector.unbind()
        host.settle(300)
        assertFalse(BleConnector.isBound() || watch.bound)
        assertNull(WearableSyncUtility.lastLoggedInWatch())
    }

    @Test
    fun fitbitSignInBringsItsStepsAndAFitbitNotSyncedLatelySaysSo() {
        val (host, main) = start()
        prefs.setString("FITBIT_CLIENT_ID", "client-1")
        prefs.setString("FITBIT_CLIENT_SECRET", "secret-1")
        prefs.setString("FITBIT_REDIRECT_URL", "brirovio-share://fitbit/callback")
        fitbit.steps[today] = 7000
        fitbit.lastSyncTime = DateFormatUtil.dateFormatTo("yyyy-MM-dd'T'HH:mm:ss.SSS", now - 5 * 60_000)

        FitbitModule.init(main, prefs)
        var signedIn = false
        FitbitModule.getAuthenticationManager().login(main, object : IAuthenticationManager.ApiListener {
            override fun onSuccess(value: String) { signedIn = true }
            override fun onFailure(t: Throwable?, msg: String?) {}
        })
        // The browser: the stand-in's sign-in page sends it back to the redirect address.
        val page = URL(shadowOf(main).nextStartedActivityForResult.intent.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        Robolectric.buildActivity(FitbitRedirectActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))).create()
        for (i in 0 until 50) if (!signedIn) host.settle(200)
        assertTrue(signedIn && FitbitModule.getAuthenticationManager().isLoggedIn())

        WearableSyncUtility.saveLoggedInStatus(FitnessSourceType.FITBIT)
        WearableSyncUtilityFactory.getInstance()!!.setLastSyncTimeStamp(Utils.SyncType.FIRST_TIME)
        WearableSyncUtilityFactory.getInstance()!!.initSync(main, now)
        for (i in 0 until 50) if (googleFitSteps(ImpactStepDataSourceFactory().createFitbitDataSource()) == 0) host.settle(200)
        assertEquals(7000, googleFitSteps(ImpactStepDataSourceFactory().createFitbitDataSource()))

        fitbit.lastSyncTime = DateFormatUtil.dateFormatTo("yyyy-MM-dd'T'HH:mm:ss.SSS", now - 60 * 60_000)
        var failure: String? = null
        val source = FitbitFitnessSource(prefs, ImpactStepDataSourceFactory().createFitbitDataSource())
        source.setDataSet(TreeMap(mapOf(today to GenericBucket(startOfToday(), now, 0))))
        source.getSteps(startOfToday(), now, main, object : IFitnessSource.FitnessListener {
            override fun onSuccess(value: String) {}
            override fun onFailure(t: Throwable?, msg: String?) { failure = msg }
        })
        for (i in 0 until 50) if (failure == null) host.settle(200)
        assertEquals("Please sync your watch with Fitbit App, last synced 60 minutes ago", failure)
    }
}
