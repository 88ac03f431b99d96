/*
 * Drives the app's notification handling through Robolectric against the TestBackend server, which
 * the companion starts once for the class and stops after its last test. Before each test the
 * install is reset and WorkManager's cached default instance is dropped. Most tests sign in
 * through TestBackend, launch the app with AppLauncher.Host and let it settle. They then feed
 * data-only FCM messages to a newly created FirebaseNotification service with push(), or fire the
 * goal alarm's receiver. Results are read back from the NotificationManager shadow, WorkManager's
 * unique-work queues, the workout DAO or the current fragment of MainActivity's navigation
 * controller, and tap() hands a shown notification's intent back to the running activity.
 */
package com.brirovio.share.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.Workout
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.feed.web.WebFeedFragment
import com.brirovio.share.home.homescreen.HomeScreenFragment
import com.brirovio.share.login.view.LoginActivity
import com.brirovio.share.notification.source.FirebaseNotification
import com.brirovio.share.notificationCenter.NotificationCenterFragment
import com.brirovio.share.teams.ManageTeamFragment
import com.brirovio.network.schema.TeamCreateRequest
import com.brirovio.share.notification.model.NotificationId
import com.brirovio.share.notification.worker.GoalNotificationWorker
import com.brirovio.share.passive.GoalReceiver
import com.brirovio.share.utils.DateUtil
import com.brirovio.share.utils.Utils
import java.util.Calendar
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

/**
 * Notifications from the app's start with a signed-in user: pushes (a deep link, silent actions, a logout),
 * the notification centre over the backend stand-in's notices, and the daily goal alarm.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * Class-level hooks, so one backend serves every test in the class while each test still gets
     * its own install from freshInstall.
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
     * Read through a getter, so each access returns the application Robolectric built for the
     * running test.
     */
    private val app get() = MainApplication.getInstance()
    /**
     * Also a getter: every access wraps the current application's NotificationManager in a new
     * shadow, whose posted notifications are checked by the tests.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun freshInstall() {
        // Resets the install first, so no test sees another's signed-in user or stored data.
        TestBackend.freshInstall()
        // a WorkManager of this test's app, not the one before's
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    }

    /** FCM hands the push to the app's messaging service (the manifest's MESSAGING_EVENT service). */
    private fun push(vararg data: Pair<String, String>) {
        // Builds a data-only message: each pair becomes one data entry, which is what the
        // messaging service reads its action, deep link, title and channel from.
        val message = RemoteMessage.Builder("app@fcm.example").apply { data.forEach { addData(it.first, it.second) } }.build()
        // The service is created through Robolectric's lifecycle so that onCreate has run before
        // the message arrives, as it would on a phone.
        Robolectric.buildService(FirebaseNotification::class.java).create().get().onMessageReceived(message)
    }

    /** The user taps the notification: its intent reaches the main screen, already on top. */
    private fun tap(main: MainActivity, id: Int) {
        // The content PendingIntent's saved Intent is what the system would start when the user
        // taps, read here by notification id.
        val intent = shadowOf(notifications.getNotification(id).contentIntent).savedIntent
        // onNewIntent is protected, so it is called by reflection; this takes the path a singleTop
        // activity takes when it is already in front.
        ReflectionHelpers.callInstanceMethod<Any>(main, "onNewIntent", ClassParameter.from(Intent::class.java, intent))
    }

    @Test
    fun aDeepLinkPushRaisesANotificationThatOpensItsScreen() {
        TestBackend.signIn(app, "push-deep-link")
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(500)

        // app_team_id 0 and app_feed_id 42 travel with the message_center link, and the
        // NEW_FEED_ID channel is the one checked below.
        push("app_deep_link" to "message_center", "app_title" to "New on the feed", "app_body" to "See what your league did",
            "app_channel_id" to "NEW_FEED_ID", "app_team_id" to "0", "app_feed_id" to "42")
        // single() also asserts that this one push posted exactly one notification.
        val shown = notifications.allNotifications.single()
        assertEquals("New on the feed", shown.extras.getString("android.title"))
        assertEquals("NEW_FEED_ID", shown.channelId)

        tap(main, notifications.activeNotifications.single().id)
        host.settle(500)
        // Handling the tap switches the main screen's current fragment to the web feed.
        assertTrue(main.fragNavigationController.currentFrag is WebFeedFragment)
    }

    @Test
    fun aPushOnAPhoneBeforeAndroid8PlaysTheAppsNotificationSound() {
        TestBackend.signIn(app, "push-sound")
        val host = AppLauncher.Host.launch()
        host.waitFor(MainActivity::class.java)
        host.settle(500)

        // a phone before Android 8, which plays the notification's own sound (later ones play the channel's)
        val sdk = Build.VERSION.SDK_INT
        // From Android 8 the channel's settings decide the sound, so the version is lowered before
        // the push to reach the branch that sets a sound on the notification itself.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        try {
            push("app_deep_link" to "message_center", "app_title" to "New on the feed", "app_body" to "See what your league did",
                "app_channel_id" to "NEW_FEED_ID", "app_team_id" to "0", "app_feed_id" to "42")
        } finally {
            // Restored in finally, so a failing push cannot leave later tests on the older SDK
            // value.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // An android.resource URI names a raw resource by package and resource id, so the expected
        // value is the raw sound's id under the app's package.
        val sound = Uri.parse("android.resource://com.brirovio.share/${R.raw.smc_smart_notification}")
        assertEquals(sound, notifications.allNotifications.single().sound)
    }

    @Test
    fun silentSyncPushesQueueTheirJobsAndUpdateWorkoutsFetchesTheStandInsRuns() {
        TestBackend.signIn(app, "push-sync")
        // The run began an hour ago and lasted 20 minutes (1,200,000 ms, stored as 1200 s of
        // duration), so it falls on today.
        val start = System.currentTimeMillis() - 3_600_000
        // Posting through the app's own API puts the run on the backend only; the local database
        // stays empty until a sync fetches it.
        app.networkGateway.runsApis.postRun(WorkoutEntity(activityType = "outdoor", causeId = 1, clientRunId = "push-run",
            distance = 2.5f, steps = 3000, startTimeEpoch = start, endTimeEpoch = start + 1_200_000,
            runDurationEpoch = 1200, isSynced = false)).blockingGet()
        val host = AppLauncher.Host.launch()
        host.waitFor(MainActivity::class.java)

        // Keys are the push actions; values are the unique work names each action is expected to
        // enqueue.
        val jobs = mapOf("update_workouts" to "sync_workout_data", "sync_workouts" to "upload_pending_workout",
            "update_achievements" to "sync_achievement_badge", "update_titles" to "sync_achievement_title")
        jobs.keys.forEach { push("app_action" to it) }
        val workManager = WorkManager.getInstance(app)
        // Each unique work name holds exactly one job, so each action enqueued once and no action
        // triggered another's work; the name doubles as the failure message.
        jobs.values.forEach { assertEquals(it, 1, workManager.getWorkInfosForUniqueWork(it).get().size) }

        // what WorkManager runs as the phone is online: update_workouts' fetch
        host.waitUntil { app.dbWrapper.workoutDao.count() > 0 }
        // Exactly the single 2.5 km run posted above ended up in the local database.
        assertEquals(listOf(2.5f), app.dbWrapper.workoutDao.loadAll().map { it.distance })
    }

    @Test
    fun theBellListsTheStandInsNotificationsPageByPageAndATapMarksOneReadAndOpensItsScreen() {
        TestBackend.signIn(app, "centre-captain")
        // The team is created by the captain's session; its id is what the joiners ask to join.
        val team = app.networkGateway.teamsApi.createTeam(TeamCreateRequest("Captain", "captain@example.com", "9800000000",
            "A team", "", "Night Owls", "Friends")).blockingGet()
        // Eleven join requests give the captain one more notice than the first page of the centre
        // shows.
        repeat(11) {
            TestBackend.signIn(app, "centre-joiner-$it")
            // Errors are ignored so one refused request does not stop the loop.
            app.networkGateway.teamsActionApi.requestToJoin(team.id).onErrorComplete().blockingAwait()
        }
        // Switches back to the captain, whose notices the bell lists.
        TestBackend.signIn(app, "centre-captain")
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(1000)

        main.findViewById<View>(R.id.iv_notification).performClick()
        host.settle(1500)
        val centre = main.fragNavigationController.currentFrag as NotificationCenterFragment
        val list = centre.requireView().findViewById<RecyclerView>(R.id.notification_center_recycler_view)
        // The first page holds ten of the eleven notices.
        assertEquals(10, list.adapter!!.itemCount)
        host.screenshot(File("target/notification-centre.png"))
        // Scrolling to the tenth row, the last loaded, makes the list fetch the next page, which
        // adds the eleventh.
        list.scrollToPosition(9)
        host.settle(1500)
        assertEquals(11, list.adapter!!.itemCount)

        list.scrollToPosition(0)
        host.settle(500)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.tv_notification_text).text.contains("asked to join Night Owls"))
        row.performClick()
        host.settle(1500)
        assertTrue(main.fragNavigationController.currentFrag is ManageTeamFragment)
        // Reads page 0 back from the backend, which shows the tap reached it as well as the
        // screen.
        val onTheStandIn = app.networkGateway.notificationCenterApis.getNotificationList(0, 0).blockingGet().notificationList
        // Ten rows of page 0: only the tapped first notice is marked read.
        assertEquals(listOf(true) + List(9) { false }, onTheStandIn.map { it.isRead })
    }

    @Test
    fun aLogoutPushEndsTheSessionSoTheNextRequestLeadsToTheLoginScreen() {
        TestBackend.signIn(app, "push-logout")
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(500)

        // The logout action ends the session on the device while the main screen is still open.
        push("app_action" to "logout_user")
        // Tapping the bell makes a request without a session, which sends the user to the login
        // screen.
        main.findViewById<View>(R.id.iv_notification).performClick()
        host.waitFor(LoginActivity::class.java)
        // The stored user details are gone after the logout.
        assertNull(MainApplication.getUserDetails())
    }

    @Test
    fun aFriendJoinedPushAfterTheUserSignedOutIsHandledWithoutACrash() {
        // No user is signed in, so the push handler runs with no user details at all.
        push("invitee_user_id" to "7", "invitee_name" to "Asha")
        assertNull(MainApplication.getUserDetails())
    }

    @Test
    fun theGoalAlarmShowsGoalAchievedOnceTheDaysGoalIsMetAndTheDailyReminderWhenNot() {
        val user = TestBackend.signIn(app, "goal-walker")
        // A 2 km daily goal, last met yesterday, so today's goal is still open.
        user.streakGoalDistance = 2.0
        user.streakAchievedDate = DateUtil().getDateDDMMYYYYFromTimeInMillis(System.currentTimeMillis() - 86_400_000L)
        app.setUserDetails(user)
        // The reminder time is set before launch so the start arms the alarm with it.
        Utils.setReminderTime("00:00", app)
        val host = AppLauncher.Host.launch()
        host.waitFor(MainActivity::class.java)

        // armed at the start for 07:00
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        // Whatever reminder time is stored, the alarm armed at the start fires at hour 7.
        assertEquals(7, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.get(Calendar.HOUR_OF_DAY))
        // The alarm's PendingIntent is kept so each ring delivers the same intent.
        val goalAlarm = shadowOf(alarm.operation).savedIntent

        // One ring: fires the receiver, checks it queued the goal work, then runs that work's body
        // directly and returns the id of the one notification left, or null.
        fun ring(): Int? {
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            // Old notifications are cancelled first, so singleOrNull below sees only what this
            // ring posted.
            GoalReceiver().onReceive(app, goalAlarm)
            // what WorkManager runs at the reminder time
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("goal_notification").get().size)
            // Called directly rather than waiting for WorkManager to reach the reminder time.
            GoalNotificationWorker.showGoalNotification(app)
            return (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications.singleOrNull()?.id
        }
        // With no workout today the goal is not met, so the daily reminder shows.
        assertEquals(NotificationId.REMINDER_NOTIFICATION_ID, ring())

        app.dbWrapper.workoutDao.insert(Workout().apply {
            // 2.2 km, valid and ended just now, which meets the 2.0 km goal.
            workoutId = "goal-run"; distance = 2.2f; isValidRun = true; workoutType = "outdoor"
            beginTimeStamp = System.currentTimeMillis() - 60_000; endTimeStamp = System.currentTimeMillis()
        })
        // The same ring now shows the goal-achieved notification instead of the reminder.
        assertEquals(NotificationId.GOAL_ACHIEVED_NOTIFICAION_ID, ring())
    }
}
