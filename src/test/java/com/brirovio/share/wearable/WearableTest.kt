/*
 * Drives the whole app under Robolectric and checks what the outside world sees: what the
 * StandInWatch received, the step points Google Fit's HistoryClient holds, toasts, and
 * TestBackend's donation count. Each test starts from the state freshInstall clears and from
 * start()'s signed-in main screen, then steers the UI only by clicks on view ids. Helpers chain in
 * a fixed order: openWearables before pair, and pair before any watch screen. The servers are
 * started once for the class, and the Fitbit one's addresses are set as system properties before
 * any test launches the app. Asynchronous work is waited out with bounded polling loops that call
 * host.settle between checks.
 */
package com.brirovio.share.wearable

import android.app.Activity
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bestmafen.baseble.BleHost
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.tracking.google.dataSource.ImpactStepDataSourceFactory
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceType
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.utils.Utils
import com.brirovio.share.wearable.fitbit.ui.BSDialogFitbitPermission
import com.brirovio.share.wearable.fitbit.ui.FitbitSyncFragment
import com.brirovio.share.wearable.impact.adapter.InstalledAppsAdapter
import com.brirovio.share.wearable.impact.services.WatchNotificationListenerService
import com.brirovio.share.wearable.impact.ui.ImpactGzWatchFragment
import com.brirovio.share.wearable.impact.ui.WatchNotificationsFragment
import com.brirovio.share.wearable.impact.viewmodel.ImpactGzWatchViewModel
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleNotification
import fitbit.FitbitStandIn
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import watch.StandInWatch

/**
 * Wearables from the app's start with a signed-in user, through More's wearables list: the stand-in watch found by a
 * scan, paired, its live data and steps (synced from home's watch warning), notifications of the apps chosen on its
 * notifications screen, unpairing; a Fitbit signed in from its screen through its stand-in, its steps donated.
 */
@RunWith(RobolectricTestRunner::class)
class WearableTest {

    companion object {
        /**
         * Set once for the class; tests write its per-day steps and its last sync time before they
         * drive the Fitbit screens.
         */
        private lateinit var fitbit: FitbitStandIn

        @JvmStatic
        @BeforeClass
        fun startServers() {
            TestBackend.start()
            fitbit = FitbitStandIn.start(0)
            // Set before any test launches the app. The auth address is the base URL with
            // oauth2/authorize appended, so baseUrl must end with a slash for the two to join.
            System.setProperty("fitbit.api.url", fitbit.baseUrl())
            System.setProperty("fitbit.auth.url", fitbit.baseUrl() + "oauth2/authorize")
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            // Stopped in the reverse order of starting.
            fitbit.stop()
            TestBackend.stop()
        }
    }

    /**
     * Getters, not stored values: each read fetches the singleton again instead of keeping one
     * from an earlier test.
     */
    private val app get() = MainApplication.getInstance()
    private val prefs get() = SharedPrefsManager.getInstance()
    /**
     * Read once per test instance, and JUnit makes one instance per test, so every date, time
     * window and last-sync offset in a test is measured from the same instant.
     */
    private val now = System.currentTimeMillis()
    /**
     * Formatted from now on every read; it is the day key under which the Fitbit test fills
     * fitbit.steps.
     */
    private val today get() = DateFormatUtil.dateFormatTo("yyyy-MM-dd", now)

    @Before
    fun freshInstall() {
        // Clears SharedPrefsManager's private preferences through reflection and commits at once,
        // so no sign-in or sync time carries over from the previous test.
        ReflectionHelpers.getField<SharedPreferences>(prefs, "preferences").edit().clear().commit()
        // With defaultInstance null, EventBus.getDefault builds a new bus, so subscribers
        // registered by an earlier test's screens get no events.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        BleConnector.unbind()
        // Forgets the devices an earlier test offered, so a scan finds only what this test offers.
        BleHost.peers.clear()
        WearableSyncUtilityFactory.reset()
        // Empties HistoryClient's static POINTS list, so googleFitSteps sums only points written
        // during this test.
        ReflectionHelpers.getStaticField<MutableList<*>>(HistoryClient::class.java, "POINTS").clear()
    }

    /** Signed in, on the main screen, with Bluetooth on and Google Fit connected earlier today. */
    private fun start(): Pair<AppLauncher.Host, MainActivity> {
        TestBackend.signIn(app, "google-token")
        // Reads of step and distance deltas and aggregates, and writes of step counts. The account
        // below is granted exactly the scopes these data types imply.
        val fit = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE).build()
        // The time argument is now / 1000 + 3600: seconds rather than milliseconds, one hour after
        // the test's instant.
        val account = GoogleSignInAccount.zaa("walker-1", null, "walker@example.com", "Walker", null, null, null,
            now / 1000 + 3600, "walker-1", HashSet(fit.impliedScopes))
        // Saved as the default signed-in account before launch, so the app starts already signed
        // in to Google.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        Utils.setLastSyncTimeStamp(Utils.SyncType.FIRST_TIME)
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // Bluetooth is switched on only after MainActivity is up. syncFromHomesWarning turns it
        // off again where a test needs it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return host to main
    }

    private fun tab(main: MainActivity, index: Int) {
        val tabs = main.findViewById<ViewGroup>(R.id.bottom_tabs)
        // A negative index picks the last tab. For example, -1 with five tabs clicks child 4;
        // openWearables uses this to reach More.
        tabs.getChildAt(if (index < 0) tabs.childCount - 1 else index).performClick()
    }

    /** More tab, then its wearables entry: the list of wearables. */
    private fun openWearables(host: AppLauncher.Host, main: MainActivity) {
        tab(main, -1)
        host.settle(100)
        main.findViewById<View>(R.id.cv_connect_wearable).performClick()
        host.settle(100)
    }

    /** The user says yes to the system's screens the app opened (Bluetooth on, location on, settings). */
    private fun answerPrompts(main: MainActivity) {
        // Answers every pending startActivityForResult with RESULT_OK and no data, in the order
        // they were started, until none is left. A prompt started while another is answered is
        // also answered, because the loop reads again.
        while (true) {
            val prompt = shadowOf(main).nextStartedActivityForResult ?: break
            shadowOf(main).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        }
    }

    private fun laidOut(root: View) {
        // Measured at exactly 1080 wide and at most 1920 high, then laid out at the measured
        // height. Without a layout, a RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
    }

    /**
     * Home with Bluetooth off shows the watch warning; the user taps it, allows the Bluetooth permissions (request
     * 112) and turns Bluetooth on, and the wearable's steps are synced.
     */
    private fun syncFromHomesWarning(host: AppLauncher.Host, main: MainActivity) {
        // Bluetooth off and its permissions denied, so the warning shows and tapping it must ask
        // for the permissions again.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        shadowOf(app).denyPermissions(*main.requiredPermissionsBt)
        // Tab 0 first, then tab 1, so tab 1 is entered anew even if it was already the one shown.
        tab(main, 0)
        host.settle(100)
        tab(main, 1)
        host.settle(300)
        val warning = main.findViewById<View>(R.id.watch_error_popup)
        assertEquals(View.VISIBLE, warning.visibility)
        warning.performClick()
        // The tap must have requested permissions with code 112. Robolectric does not deliver the
        // answer itself, so the permissions are granted and the result is handed to the activity
        // by hand.
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(112, asked.requestCode)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // A fresh IntArray holds only zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        main.onRequestPermissionsResult(112, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // Bluetooth goes on before the prompts are answered, so a screen asking to enable it finds
        // it already on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        answerPrompts(main)
        assertEquals(View.GONE, warning.visibility)
    }

    /** From the More tab to the watch screen, whose Connect asks for the Bluetooth permissions, scans, and offers the list. */
    private fun pair(host: AppLauncher.Host, main: MainActivity, watch: StandInWatch): ImpactGzWatchViewModel {
        BleHost.offer(watch)
        // A second device at rssi -95. The list must end with one entry, so the app's scan must
        // leave this one out.
        BleHost.offer(StandInWatch("C3:5A:10:00:00:09", "Far away", rssi = -95))
        openWearables(host, main)
        main.findViewById<View>(R.id.tv_optionImpact).performClick()
        host.settle(100)
        // Taken before Connect so that its view model can be fetched once pairing is done.
        val screen = main.fragNavigationController.currentFrag as ImpactGzWatchFragment
        main.findViewById<View>(R.id.btn_connect).performClick()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(111, asked.requestCode)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Same pattern as code 112: all zeros in the results array mean every permission was
        // granted.
        main.onRequestPermissionsResult(111, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        answerPrompts(main)
        host.settle(500)
        val sheet = main.supportFragmentManager.findFragmentByTag("BtDevicesBottomSheetFrag")!!
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_devices)
        // Waits while the list is empty, up to 20 settles of 100. Once a device shows, the
        // remaining passes only re-check.
        for (i in 0 until 20) if (list.adapter!!.itemCount == 0) host.settle(100)
        assertEquals(1, list.adapter!!.itemCount)
        // The sheet lives in its own dialog window, outside the activity's view tree, so the
        // dialog's decor view is what must be laid out.
        laidOut((sheet as DialogFragment).dialog!!.window!!.decorView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle(500)
        // The screen is the store owner, so this returns the screen's existing view model rather
        // than a new one.
        return ViewModelProvider(screen)[ImpactGzWatchViewModel::class.java]
    }

    private fun googleFitSteps(dataSource: DataSource): Int {
        // One bucket per day, from the start of today to one millisecond past the test's instant.
        val request = DataReadRequest.Builder().read(dataSource).bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startOfToday(), now + 1, TimeUnit.MILLISECONDS).build()
        val buckets = Fitness.getHistoryClient(app, null).readData(request).result.buckets
        // Sums FIELD_STEPS over every step-delta point in every bucket. An empty range gives 0,
        // which the polling loops read as "not synced yet".
        return buckets.flatMap { it.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)!!.dataPoints }
            .sumOf { it.getValue(Field.FIELD_STEPS).asInt() }
    }

    /** Steps the phone counted today, as another app writes them to Google Fit. */
    private fun phoneSteps(steps: Int) {
        // Its own package and stream, so it is a different DataSource from the watch's or the
        // Fitbit's. googleFitSteps on those sources counts these points only if the app copies
        // them there.
        val phone = DataSource.Builder().setAppPackageName("com.example.pedometer").setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_RAW).setStreamName("phone_steps").build()
        // One point covering the first second of today. For example, phoneSteps(4000) writes 4000
        // steps for 00:00:00 to 00:00:01.
        val point = DataPoint.builder(phone).setField(Field.FIELD_STEPS, steps)
            .setTimeInterval(startOfToday(), startOfToday() + 1000, TimeUnit.MILLISECONDS).build()
        // The request's interval is the point's own, so it contains every point of the set, as
        // Google Fit requires.
        Fitness.getHistoryClient(app, null).updateData(DataUpdateRequest.Builder()
            .setDataSet(DataSet.builder(phone).add(point).build())
            .setTimeInterval(startOfToday(), startOfToday() + 1000, TimeUnit.MILLISECONDS).build())
    }

    /**
     * Today's start, as setCalendarTimeAs0 sets it. Both googleFitSteps and phoneSteps use it, so
     * the phone's point always falls inside the read window.
     */
    private fun startOfToday() = Calendar.getInstance().apply { Utils.setCalendarTimeAs0(this) }.timeInMillis

    /** An app on the phone, with a launcher entry. */
    private fun install(pkg: String) {
        // An activity named pkg.Main with a MAIN/LAUNCHER filter. For example, com.example.game
        // gets com.example.game.Main, so the package shows up as a launchable app.
        val launcher = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun watchIsPairedShowsItsLiveDataAndItsDayCountsOnceInGoogleFit() {
        val (host, main) = start()
        // The address ends in 01, while the far device that pair offers ends in 09, so the two
        // never share an address.
        val watch = StandInWatch("C3:5A:10:00:00:01", "Impact GZ").apply {
            battery = 80
            // The heart-rate and oxygen readings are stamped one minute before now, in the watch's
            // time as watchTime gives it.
            heartRates.add(BleHeartRate(StandInWatch.watchTime(now - 60_000), 72))
            bloodOxygen.add(BleBloodOxygen(StandInWatch.watchTime(now - 60_000), 98))
            // 2000 steps two minutes ago, then 6500 one minute ago. The 6500 expected below means
            // the later record is the day's total; adding both would give 8500.
            recordSteps(now - 120_000, 2000)
            recordSteps(now - 60_000, 6500)
        }
        val viewModel = pair(host, main, watch)

        // Both ends must agree: the app's connector is bound and the watch reports the link.
        assertTrue(BleConnector.isBound() && watch.bound)
        assertEquals(true, viewModel.connectionStatus.value)
        assertEquals(FitnessSourceType.IMPACT_GZ, WearableSyncUtility.lastLoggedInWatch())
        // Pairing must have sent at least these four keys. containsAll ignores any other messages.
        assertTrue(watch.received.map { it.key }.containsAll(listOf(BleKey.TIME_ZONE, BleKey.TIME, BleKey.USER_PROFILE, BleKey.DISTANCE_GOAL)))

        viewModel.refreshWatchData()
        host.settle(500)
        // In the order heart rate, blood oxygen, battery: the 72, 98 and 80 set on the watch.
        assertEquals(listOf(72, 98, 80), listOf(viewModel.heartRate.value, viewModel.bloodOxygen.value, viewModel.batteryInfo.value))

        // The phone counted 4000 today, the watch 6500: the day counts once, the larger.
        phoneSteps(4000)
        // Takes the sync through home's warning. The loop below waits up to 50 settles of 200
        // (10000 in all) for the watch's source to hold any steps.
        syncFromHomesWarning(host, main)
        for (i in 0 until 50) if (googleFitSteps(ImpactStepDataSourceFactory().createImpactGzDataSource()) == 0) host.settle(200)
        assertEquals(6500, googleFitSteps(ImpactStepDataSourceFactory().createImpactGzDataSource()))
        // home, still shown, tells of the sync just done
        val synced = DateFormatUtil.dateFormatTo("dd MMM''yy, hh:mm aa", WearableSyncUtilityFactory.getInstance()!!.getLastSyncTimeStamp())
        assertEquals("Last synced with Impact: $synced", main.findViewById<TextView>(R.id.tv_fitbitLastSync).text.toString())
    }

    @Test
    fun notificationsOfAllowedAppsReachTheWatchAndUnpairClearsIt() {
        val (host, main) = start()
        val watch = StandInWatch("C3:5A:10:00:00:02", "Impact GZ")
        pair(host, main, watch)
        // Two launchable apps. Only the first is ticked below, and the second is the control whose
        // notification must not reach the watch.
        install("com.whatsapp")
        install("com.example.game")

        // The watch's notifications screen: the switch opens the system's settings, where the user gives the app
        // access to notifications; then the user ticks WhatsApp and saves.
        main.findViewById<View>(R.id.cv_notifications).performClick()
        host.settle(100)
        val screen = main.fragNavigationController.currentFrag as WatchNotificationsFragment
        screen.requireView().findViewById<View>(R.id.switch_noti).performClick()
        // The test writes the listener's component into enabled_notification_listeners, the secure
        // setting where Android keeps notification-access grants, before answering the settings
        // prompt.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, WatchNotificationListenerService::class.java).flattenToString())
        answerPrompts(main)
        host.settle(100)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rv_installedApps)
        // Laid out so that the app rows have holders to click.
        laidOut(list)
        val apps = (list.adapter as InstalledAppsAdapter).installedAppsList
        // If the package is missing, indexOfFirst gives -1 and no holder is found. The message
        // then lists the adapter's packages, showing whether the app was absent or merely not
        // bound.
        checkNotNull(list.findViewHolderForAdapterPosition(apps.indexOfFirst { it.packageName == "com.whatsapp" })) { apps.map { it.packageName } }
            .itemView.findViewById<View>(R.id.cb_selected).performClick()
        screen.requireView().findViewById<View>(R.id.btn_save).performClick()
        host.settle(100)

        // Built by Robolectric rather than bound by the system, so onNotificationPosted is called
        // on it directly.
        val service = Robolectric.buildService(WatchNotificationListenerService::class.java).create().get()
        fun post(pkg: String, title: String) {
            val notification = Notification.Builder(app, "chat").setContentTitle(title).setContentText("Hi").build()
            // The package also serves as op package. The arguments give id 1, no tag, uid and pid
            // 0, this process's user and post time now.
            service.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, now))
        }
        post("com.whatsapp", "Asha")
        post("com.example.game", "Play again")
        host.settle(300)
        // Only the ticked app's title may reach the watch; the other post must be dropped.
        assertEquals(listOf("Asha"), watch.received.filter { it.key == BleKey.NOTIFICATION }.map { (it.payload as BleNotification).mTitle })

        // Disconnect on the watch screen: the watch forgets the phone, then the link goes.
        main.findViewById<View>(R.id.cv_disconnect).performClick()
        // Waits up to 50 settles of 200 for the connector to unbind.
        for (i in 0 until 50) if (BleConnector.isBound()) host.settle(200)
        assertFalse(BleConnector.isBound() || watch.bound)
        // The paired watch is no longer remembered as the last one logged in.
        assertNull(WearableSyncUtility.lastLoggedInWatch())
    }

    /** The phone's browser: opens the address (Fitbit's sign-in page signs in at once) and follows where it sends it. */
    class Browser : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val page = URL(intent.dataString).openConnection() as HttpURLConnection
            // Redirects are off so that the first response's Location header can be read;
            // following it would lose that header.
            page.instanceFollowRedirects = false
            // The redirect target is opened as a new view intent, so whichever activity handles
            // its scheme receives it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))))
            // Finishes straight away, since nothing is shown.
            finish()
        }
    }

    @Test
    fun fitbitSignedInFromItsScreenBringsItsStepsToADonationAndAFitbitNotSyncedLatelySaysSo() {
        val (host, main) = start()
        // Play reports the Fitbit module installed; the phone has a browser
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).splitNames = arrayOf("ft_fitbit")
        val browser = ComponentName(app, Browser::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // Handles VIEW for http only, with DEFAULT and BROWSABLE, so an http sign-in address opens
        // Browser and an https one would not match.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http") })
        // The steps are keyed by today's yyyy-MM-dd string.
        fitbit.steps[today] = 7000
        // 60 * 60_000 = 3,600,000 ms, exactly one hour before now, which gives the "60 minutes
        // ago" expected below.
        fitbit.lastSyncTime = DateFormatUtil.dateFormatTo("yyyy-MM-dd'T'HH:mm:ss.SSS", now - 60 * 60_000)

        openWearables(host, main)
        main.findViewById<View>(R.id.tv_mi).performClick()
        // The help entry must open the FAQs with exactly one tag.
        assertEquals(listOf("xiaomi"), Freshchat.lastFaqs!!.tags)
        main.findViewById<View>(R.id.tv_optionFitbit).performClick()
        host.settle(300)
        val screen = main.fragNavigationController.currentFrag as FitbitSyncFragment
        // The permission sheet is a child of the Fitbit screen, so it is found through the
        // screen's childFragmentManager.
        val sheet = screen.childFragmentManager.findFragmentByTag(BSDialogFitbitPermission.TAG) as BSDialogFitbitPermission
        sheet.requireView().findViewById<View>(R.id.btn_continue).performClick()
        // the config keys from the backend, then Fitbit's sign-in in the browser, which comes back to the app
        val title = screen.requireView().findViewById<TextView>(R.id.tv_title)
        // Waits up to 50 settles of 200 for the title to read as connected.
        for (i in 0 until 50) if (title.text.toString() != main.getString(R.string.fitbit_connected)) host.settle(200)
        assertEquals(main.getString(R.string.fitbit_connected), title.text.toString())
        host.screenshot(File("target/wearable-fitbit.png"))

        // The Fitbit last synced an hour ago: the sync says so, and reads nothing.
        syncFromHomesWarning(host, main)
        val expected = "Please sync your watch with Fitbit App, last synced 60 minutes ago"
        for (i in 0 until 50) if (ShadowToast.getTextOfLatestToast() != expected) host.settle(200)
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
        // An hour-old sync gives the toast and nothing is read, so the Fitbit source stays at 0.
        assertEquals(0, googleFitSteps(ImpactStepDataSourceFactory().createFitbitDataSource()))

        // Synced with the Fitbit app 5 minutes ago: its 7000 steps of today reach Google Fit, and home donates them.
        fitbit.lastSyncTime = DateFormatUtil.dateFormatTo("yyyy-MM-dd'T'HH:mm:ss.SSS", now - 5 * 60_000)
        syncFromHomesWarning(host, main)
        for (i in 0 until 50) if (googleFitSteps(ImpactStepDataSourceFactory().createFitbitDataSource()) == 0) host.settle(200)
        assertEquals(7000, googleFitSteps(ImpactStepDataSourceFactory().createFitbitDataSource()))
        main.findViewById<View>(R.id.donate_steps_popup).performClick()
        host.settle(1500)
        // Shown with a thousands separator: 7000 appears as 7,000.
        assertEquals("7,000", main.findViewById<TextView>(R.id.tv_available_steps).text.toString())
        main.findViewById<View>(R.id.donate_steps_btn).performClick()
        // Waits up to 100 settles of 200 (20000 in all) for the backend to record a donation.
        for (i in 0 until 100) if (TestBackend.donatedPassiveSteps() == 0) host.settle(200)
        assertEquals(7000, TestBackend.donatedPassiveSteps())
    }
}
