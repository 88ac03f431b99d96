/*
 * Runs one background reminder pass. startRoutineInBackground posts a start event on EventBus, and
 * the background handler asks DonationReminder to run a wearable sync first when one is ready, or
 * the Google Fit read directly. DonationReminder's result events come back here, and the
 * main-thread handlers post either a donation or a streak notification, log analytics, and call
 * listener.stop. initiateObjects must run before the handlers and before initiateSelfDestruct, and
 * registerEventBus must run before the start event is posted. setNotificationBodyFrom supplies the
 * template text, channel and id for the donation notification, and the self-destruct timer calls
 * stop after five seconds however far the pass has got.
 */
package com.brirovio.share.passive.donationReminder

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Data
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.Constants
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.notification.impactNotifications.IShowNotification
import com.brirovio.share.notification.impactNotifications.PassiveStepCalculationNotification
import com.brirovio.share.notification.impactNotifications.PushNotifications
import com.brirovio.share.notification.model.DeepLinkNotificationData
import com.brirovio.share.notification.model.NotificationId
import com.brirovio.share.notification.model.PushNotificationData
import com.brirovio.share.passive.repository.PassiveRepository
import com.brirovio.share.passive.repository.PassiveStaticWrapper
import com.brirovio.share.tracking.capping.repo.CappingRepository
import com.brirovio.share.tracking.google.GoogleFitUtility
import com.brirovio.share.tracking.google.dataReadRequest.DataRequestFactory
import com.brirovio.share.tracking.google.dataReadRequest.PassiveWorkoutDataRequest
import com.brirovio.share.tracking.google.dataSource.DataSourceFactory
import com.brirovio.share.tracking.google.dataSource.ImpactStepDataSourceFactory
import com.brirovio.share.tracking.google.fitnessParserStrategy.FitnessDataParser
import com.brirovio.share.tracking.google.fitnessParserStrategy.MultiDayParser
import com.brirovio.share.tracking.google.fitnessReadStrategy.IReadFitnessData
import com.brirovio.share.tracking.google.fitnessReadStrategy.PassiveFitnessReader
import com.brirovio.share.tracking.google.fitnessRecordingSubscription.IRecordingSubscription
import com.brirovio.share.tracking.google.fitnessRecordingSubscription.PassiveRecordingSubscriber
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory
import com.brirovio.share.user.StreakManager
import com.brirovio.share.user.StreakRepository
import com.brirovio.share.utils.Utils
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import timber.log.Timber

/**
 * This class gets all the dependencies to do the job and provides the necessary methods for the donation reminder
 * cycle to decide when (and how) to remind the user to make any passive donation.
 *
 * This class wraps the dependencies used to perform the functions of the DonationReminder class and passes them
 * on to the DonationReminder class directly.
 **/
class BackgroundNotificationManager(
    private val context: Context,
    private val listener: BgNotificationManagerListener,
    private val cappingRepository: CappingRepository
) {

    /**
     * Holds whichever notification was shown last: the foreground notification on Oreo and above,
     * or a push notification built by showNotification or showStreakNotification.
     */
    private var notification: IShowNotification? = null
    /**
     * Set by initiateSelfDestruct; the Disposable is the handle needed to cancel the pending stop
     * call.
     */
    internal var selfDestructTimer: Disposable? = null
    /**
     * Null until initiateObjects runs; every handler calls it with ?., so start events that arrive
     * earlier are silently dropped.
     */
    internal var donationReminder: DonationReminder? = null

    /**
     * lateinit, so buildGoogleUtility and the PushNotificationData builders throw
     * UninitializedPropertyAccessException if they run before initiateObjects.
     */
    private lateinit var sharedPrefsManager: SharedPrefsManager
    /**
     * Assigned in initiateObjects; initiateSelfDestruct reads it, so it must be called after
     * initiateObjects.
     */
    private lateinit var scheduler: SchedulerProvider

    /**
     * Template text that may contain placeholders; formatNotificationText fills them in when the
     * donation notification is built.
     */
    private var notificationTitle = ""

    private var notificationContent = ""

    /**
     * Nullable because both Intent.getStringExtra and Data.getString return null when the key is
     * absent.
     */
    private var channelId: String? = ""

    /**
     * Stays -1 until a setNotificationBodyFrom call; both setters fall back to 0 when the key is
     * missing.
     */
    private var notificationId = -1

    private var gaLogger: GoogleAnalyticsEvent = GoogleAnalyticsEvent.getInstance()
    /**
     * Written by the donation event handler just before formatting, so placeholders show the steps
     * from that event.
     */
    private var availableSteps: Int = 0

    private val lifeSpanInSeconds = 5L

    /**
     * stop can be reached from the timer, from OnStopNotificationService and from both
     * notification handlers, so it may be called more than once in one pass.
     */
    interface BgNotificationManagerListener {
        fun stop()
    }

    /**
     * Called when the system initiates a notification routine
     * Handled on a background thread
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UpdateEvent.StartNotificationRoutine) {
        // getInstance() may return null, and comparing with == true makes a null instance or a
        // not-ready wearable take the Google Fit branch.
        if(context != null && WearableSyncUtilityFactory.getInstance()?.isReadyAndLoggedIn(context) == true) {
            // Start wearable sync flow first, then trigger Google Fit routine on event of wearable sync done
            donationReminder?.initiateWearable(
                Calendar.getInstance().timeInMillis,
                context
            )
        } else {
            // Start Google Fit fitness fetch routine
            donationReminder?.initiateGoogleFit(
                Calendar.getInstance().timeInMillis,
                context
            )
        }
    }

    /**
     * Called AFTER wearable sync has been done.
     * Handled on a background thread
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UpdateEvent.AfterWearableSyncCompletion?) {
        // Start Google Fit fitness fetch routine
        donationReminder?.initiateGoogleFit(
            Calendar.getInstance().timeInMillis,
            context
        )
    }

    /**
     * Called when the routine is done
     * Switch to main thread and stop the service
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent.OnStopNotificationService) {
        // Runs on the main thread because the ThreadMode is MAIN, so stop is called there as the
        // class comment above it says.
        Timber.w("Stopping notification service")
        listener.stop()
    }

    /**
     * Called when a donation reminder has to be shown
     * The notification is posted on the main thread
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventData: UpdateEvent.ShowDonationReminderNotification) {
        // Must come before showNotification, because formatNotificationText reads availableSteps
        // when it fills the placeholders.
        setAvailableSteps(eventData.steps)
        // Show the user notification about available steps
        showNotification()
        Timber.w("User notified.")
        sendOnNotifyPassiveDonationGAEvent(eventData.steps)
        // Notify listener to stop
        listener.stop()
    }

    /**
     * Unlike the donation path, the text here is fixed and does not use the template fields or
     * placeholders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventData: UpdateEvent.ShowStreakReminderNotification) {
        // Show the user notification about the streak not yet achieved
        showStreakNotification()
        Timber.w("User notified for streak not achieved.")
        sendOnNotifyStreakReminderGAEvent()
        // Notify listener to stop
        listener.stop()
    }

    /**
     * Sends the streak reminder to Google Analytics with an empty JSON payload and records the
     * matching CleverTap event.
     */
    private fun sendOnNotifyStreakReminderGAEvent() {
        sendGALogs(Events.ON_NOTIFY_STREAK_REMINDER, JSONObject())
        CleverTap.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_NOTIFY_STREAK_REMINDER)
    }

    /**
     * The same JSON object, {"available_steps": steps}, goes to Google Analytics as a string and
     * to CleverTap as the event payload.
     */
    private fun sendOnNotifyPassiveDonationGAEvent(steps : Int) {
        val description = JSONObject()
        description.put("available_steps", steps)
        sendGALogs(Events.ON_NOTIFY_PASSIVE_DONATION, description)
        CleverTap.setUserEvent(MainApplication.getContext(),  description, ClevertapEvent.ON_NOTIFY_PASSIVE_DONATION)
    }

    /**
     * A persistent foreground notification is shown in case of Oreo and above devices
     */
    internal fun showForegroundNotification(notificationService: NotificationService) {
        // Only API 26 and above post the persistent notification; older versions return without
        // touching the notification field.
        if(isAndroidOreoOrBeyond()) {
            Timber.w("Android version Oreo or above detected")
            notification = PassiveStepCalculationNotification(notificationService)
            notification!!.show()
            Timber.w("set service to start in foreground")
        } else {
            Timber.w("Android version below Oreo, startForeground not needed")
        }
    }

    /**
     * Method to initiate all the objects and construct the dependency chain here
     */
    internal fun initiateObjects() {
        // scheduler and sharedPrefsManager are assigned first because buildGoogleUtility, called
        // below, passes sharedPrefsManager into GoogleFitUtility.
        scheduler = DefaultScheduler()
        sharedPrefsManager = SharedPrefsManager.getInstance()
        val donationReminderRepository = NotificationServiceStaticWrapper(
            SharedPrefsManager.getInstance(),
            FirebaseRemoteConfig.getInstance()
        )
        // May be null; DonationReminder receives it as it is.
        val wearableUtility = buildFitbitSyncUtility()
        val googleUtility = buildGoogleUtility()
        donationReminder = DonationReminder(
            wearableUtility, googleUtility, donationReminderRepository, EventBus.getDefault(), gaLogger,
            MainApplication.getUserDetails()
        )
    }

    /**
     * Self destruct the service after lifeSpanInSeconds irrespective of the state
     */
    internal fun initiateSelfDestruct() {
        // Single.timer emits once after lifeSpanInSeconds (5) on the computation scheduler, and
        // that success callback calls stop.
        selfDestructTimer = Single.timer(lifeSpanInSeconds, TimeUnit.SECONDS)
            .observeOn(scheduler.computation())
            .subscribeOn(scheduler.computation())
            .subscribe({
                // Unable to summon the notification pipeline, kill the notification service
                listener.stop()
            }, {
                // Any error from the timer is wrapped in a RuntimeException and thrown from the
                // error callback.
                throw RuntimeException(it)
            })
    }

    /**
     * Wires the reader, parser, recording subscriber and request factory into one
     * GoogleFitUtility. The parser gets the passive repository and a StreakManager.
     */
    private fun buildGoogleUtility(): GoogleFitUtility {

        /* google fit dependency chain build */
        val readFitnessData: IReadFitnessData = PassiveFitnessReader(EventBus.getDefault())
        val dataSourceFactory: DataSourceFactory = ImpactStepDataSourceFactory()
        val passiveRepository: PassiveRepository = PassiveStaticWrapper()
        val streakRepository = StreakRepository()
        val streakManager = StreakManager(streakRepository)
        val fitnessDataParser: FitnessDataParser = MultiDayParser(passiveRepository, streakManager)
        val recordingSubscription: IRecordingSubscription = PassiveRecordingSubscriber()
        // The read request is built from the step data source supplied by
        // ImpactStepDataSourceFactory.
        val requestFactory: DataRequestFactory = PassiveWorkoutDataRequest(dataSourceFactory.androidStepDataSource())
        val googleUtility = GoogleFitUtility(
            sharedPrefsManager, readFitnessData, fitnessDataParser, recordingSubscription,
            requestFactory
        )

        return googleUtility
    }

    private fun buildFitbitSyncUtility(): WearableSyncUtility? {
        val fitbitUtility = WearableSyncUtilityFactory.getInstance()
        return fitbitUtility
    }

    internal fun registerEventBus() {
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    internal fun unRegisterEventBus() {
        // The isRegistered check makes a repeat unregister call a no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Title and subtitle are read only when the intent carries extras, and the as String casts
     * need both keys to hold strings.
     */
    internal fun setNotificationBodyFrom(intent: Intent?) {
        intent?.let {
            channelId = it.getStringExtra("CHANNEL_ID")
            notificationId = it.getIntExtra("NOTIFICATION_ID", 0)
            val extras = it.extras

            if (extras != null) {
                notificationTitle = extras.get("NOTIFICATION_TITLE") as String
                notificationContent = extras.get("NOTIFICATION_SUBTITLE") as String
            }
        }
    }

    /**
     * WorkManager Data path: a missing title or subtitle becomes an empty string instead of null.
     */
    internal fun setNotificationBodyFrom(data: Data) {
        this.channelId = data.getString("CHANNEL_ID")
        this.notificationId = data.getInt("NOTIFICATION_ID", 0)
        this.notificationTitle = data.getString("NOTIFICATION_TITLE")?: ""
        this.notificationContent = data.getString("NOTIFICATION_SUBTITLE")?: ""
    }

    /**
     * Initiate the routine of triggering wearable sync and capture day's aggregate steps
     * and notify the user accordingly
     */
    internal fun startRoutineInBackground() {
        Timber.w("Initiating background notification processing.")
        // post returns at once; the StartNotificationRoutine handler then runs on an EventBus
        // background thread, and only if this instance is registered.
        EventBus.getDefault().post(UpdateEvent.StartNotificationRoutine())
    }

    private fun getPushNotification(pushNotificationData: PushNotificationData): IShowNotification {
        return PushNotifications.ToShowNotification(context, pushNotificationData)
    }

    private fun showNotification() {
        // Builds the notification from the current template fields, channelId and notificationId,
        // with a passive_donation deep link.
        notification = getPushNotification(getPushNotificationData())
        if(null != notification) {
            notification!!.show()
        }
    }

    private fun showStreakNotification() {
        notification = getPushNotification(getStreakPushNotificationData())
        if(null != notification) {
            notification!!.show()
        }
    }

    private fun getStreakPushNotificationData(): PushNotificationData {
        // Fixed English text on the DAILY_REMINDER_ID channel with no deep link, reusing the
        // notificationId set from the intent or Data.
        return PushNotificationData(
            "Only a few more steps to complete your streak",
            "Let's go walking \uD83D\uDEB6",
            null,
            null,
            null,
            "DAILY_REMINDER_ID",
            notificationId,
            sharedPrefsManager
        )
    }

    /**
     * Title and content are formatted separately, and both use the same availableSteps value.
     */
    private fun getPushNotificationData(): PushNotificationData {
        val title = formatNotificationText(notificationTitle)
        val content = formatNotificationText(notificationContent)
        val deepLinkNotificationData = getDeepLinkNotificationData()

        return PushNotificationData(
            title,
            content,
            null,
            null,
            deepLinkNotificationData,
            channelId,
            notificationId,
            sharedPrefsManager
        )
    }

    private fun getDeepLinkNotificationData(): DeepLinkNotificationData {
        return DeepLinkNotificationData("passive_donation", NotificationId.DONATE_STEPS_NOTIFICATION_ID)
    }

    private fun setAvailableSteps(steps: Int) {
        availableSteps = steps
    }

    /**
     * Replace the placeholders <FIRST_NAME>, <AVAILABLE_PASSIVE_STEPS> and <AVAILABLE_PASSIVE_AMOUNT>
     * found in the given text with their current values
     */
    private fun formatNotificationText(text: String): String {
        // Each check looks at the original text, and replacements build on notificationText. For
        // example, "<AVAILABLE_PASSIVE_STEPS> steps waiting" with availableSteps 4200 becomes
        // "4200 steps waiting".
        var notificationText = text
        notificationText = if(text.contains("<FIRST_NAME>")) {
            // User details are dereferenced with !! only when the first-name placeholder is
            // present, so a null user throws only in that case.
            val firstName = MainApplication.getUserDetails()!!.firstName
            text.replace("<FIRST_NAME>", firstName)
        } else text

        notificationText = if(text.contains("<AVAILABLE_PASSIVE_STEPS>")) {
            notificationText.replace("<AVAILABLE_PASSIVE_STEPS>", availableSteps.toString())
        } else notificationText

        notificationText = if(text.contains("<AVAILABLE_PASSIVE_AMOUNT>")) {
            // The amount is computed only when its placeholder appears. The value from
            // Utils.convertDistanceToRupeesAsPerTodayCap, with today's capping and availableSteps,
            // is formatted by UnitsManager before it is substituted.
            val amount = UnitsManager.formatRupeeToMyCurrency(
                Utils.convertDistanceToRupeesAsPerTodayCap(
                    cappingRepository,
                    10f,
                    availableSteps,
                    Constants.PASSIVE_WORKOUT
                )
            )
            notificationText.replace("<AVAILABLE_PASSIVE_AMOUNT>", amount)
        } else notificationText

        return notificationText
    }

    private fun isAndroidOreoOrBeyond(): Boolean {
        // Build.VERSION_CODES.O is API level 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    private fun sendGALogs(
        gaEvents: Events,
        jsonObject: JSONObject
    ) {
        // The JSON payload is serialised to a string before it is handed to the Google Analytics
        // wrapper.
        gaLogger.sendUserActionEvent(gaEvents, jsonObject.toString())
    }
}
