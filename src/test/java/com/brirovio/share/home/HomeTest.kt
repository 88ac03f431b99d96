/*
 * Drives Home end to end: each test signs a user in on TestBackend, posts runs through the app's
 * own runs API, launches the app through AppLauncher.Host and reads what MainActivity shows.
 * freshInstall runs before each test because the preferences store, the default EventBus and the
 * cached cause list are process-wide singletons that would otherwise carry one test's user and
 * data into the next. Each test signs in under a user name of its own.
 */
package com.brirovio.share.home

import android.content.SharedPreferences
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.cause.CauseDataStore
import com.brirovio.share.core.sync.worker_classes.badges_achivement.BadgeAchievementsSync
import com.brirovio.share.core.sync.worker_classes.badges_and_title.BadgeAndTitleSync
import com.brirovio.share.home.homescreen.CauseInfoFragment
import com.brirovio.share.home.homescreen.HomeScreenFragment
import com.brirovio.share.profile.badges.AchievedBadgeBottomDialogFragment
import com.brirovio.share.profile.streak.StreakFragment
import com.brirovio.share.utils.Utils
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
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Home from the app's start, against the backend stand-in: the causes with the totals of the runs stored on
 * it, a cause's details with its hall of fame, the subscription status, and the pop-up of a newly won badge.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = TestBackend.stop()
    }

    private val app get() = MainApplication.getInstance()

    @Before
    fun freshInstall() {
        // Clears the prefs through the private preferences field and commits synchronously, so no
        // session or setting from the previous test is left.
        ReflectionHelpers.getField<SharedPreferences>(SharedPrefsManager.getInstance(), "preferences").edit().clear().commit()
        // With EventBus's static default nulled, getDefault() builds a new bus, so subscribers
        // registered in earlier tests are dropped.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        // Clears the cached cause list so the causes shown are not the previous test's.
        ReflectionHelpers.setField(CauseDataStore.getInstance(), "causeList", null)
    }

    /** An outdoor run for cause 1 (4 rupees a km on the stand-in), on a day of its own. */
    private fun runOnTheStandIn(id: String, km: Float, daysAgo: Int) {
        // The start is daysAgo whole days of 86,400,000 ms before now, so daysAgo 2 and 1 put the
        // two Home runs on separate days; the end is 1,800,000 ms (30 minutes) later, matching
        // runDurationEpoch of 1800 seconds.
        val start = System.currentTimeMillis() - daysAgo * 86_400_000L
        // Blocking on the post means the run is on the backend before the app is launched; steps
        // are 1,250 a km, so 3 km gives 3750.
        app.networkGateway.runsApis.postRun(WorkoutEntity(activityType = "outdoor", causeId = 1, clientRunId = id,
            distance = km, steps = (km * 1250).toInt(), startTimeEpoch = start, endTimeEpoch = start + 1_800_000,
            runDurationEpoch = 1800, isSynced = false)).blockingGet()
    }

    @Test
    fun homeListsTheCausesWithTheirTotalsAndACardOpensItsDetailsWithTheHallOfFame() {
        val runner = TestBackend.signIn(app, "home-runner")
        runOnTheStandIn("home-run-1", 3f, 2)
        runOnTheStandIn("home-run-2", 2f, 1)

        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // The causes list fills in after loading, so the test waits until position 0 has a view
        // holder before reading it.
        host.waitUntil { main.findViewById<RecyclerView>(R.id.causes_rv)?.findViewHolderForAdapterPosition(0) != null }
        assertTrue(main.fragNavigationController.currentFrag is HomeScreenFragment)
        val causes = main.findViewById<RecyclerView>(R.id.causes_rv)
        assertEquals(3, causes.adapter!!.itemCount)
        val first = causes.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Books for Village Schools", first.findViewById<TextView>(R.id.cause_title).text.toString())
        // ₹20 is both runs at 4 rupees a km: (3 + 2) km × 4 = 20.
        assertEquals("\u20B920", first.findViewById<TextView>(R.id.tv_amount_raised).text.toString())
        host.screenshot(File("target/home.png"))

        first.findViewById<android.view.View>(R.id.cause_constraint_layout).performClick()
        // Settling after the tap lets the navigation to the cause's details finish before
        // currentFrag is checked.
        host.settle(1500)
        assertTrue(main.fragNavigationController.currentFrag is CauseInfoFragment)
        val raised = (main.fragNavigationController.currentFrag as CauseInfoFragment).requireView().findViewById<TextView>(R.id.tv_amount_raised)
        // The amount is the same ₹20 and the day count may be any number; the text itself is the
        // failure message.
        assertTrue(raised.text.toString(), raised.text.matches(Regex("₹20 raised in \\d+ days")))
        val hallOfFame = main.findViewById<RecyclerView>(R.id.rv_hall_of_fame)
        // One donor, since both runs were made by the single signed-in runner.
        assertEquals(1, hallOfFame.adapter!!.itemCount)
        // the one who ran, as the stand-in ranks the cause's donors (kept for the next visit)
        assertEquals(runner.userId, Utils.getHallOfFame(1)[0].userId)
        host.screenshot(File("target/cause-info.png"))
    }

    @Test
    fun theFeedsBadgeClearsOnceTheFeedIsSeen() {
        TestBackend.signIn(app, "home-feed-reader")
        runOnTheStandIn("feed-run-1", 2f, 0)
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // Today's run should raise the feed counter, so the test waits for it to show before
        // opening the feed.
        host.waitUntil { main.findViewById<View>(R.id.tv_feed_count)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.iv_feed).performClick()
        host.settle(500)
        // Back on Home after the feed, the counter must be GONE, not merely INVISIBLE.
        main.onBackPressed()
        host.waitUntil { main.findViewById<View>(R.id.tv_feed_count)?.visibility == View.GONE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_feed_count).visibility)
    }

    @Test
    fun theSubscriptionStatusComesFromTheStandIn() {
        val user = TestBackend.signIn(app, "home-subscriber")
        // The subscription from sign-in is nulled and stored back, so the status and type checked
        // below come from checkSubscriptionStatus.
        user.subscription = null
        app.setUserDetails(user)

        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // Called directly; settling gives its result time to reach MainApplication's user details.
        main.checkSubscriptionStatus()
        host.settle(500)

        assertEquals("success", MainApplication.getUserDetails().subscription!!.status)
        assertEquals("free", MainApplication.getUserDetails().subscription!!.type)
    }

    @Test
    fun aBadgeTheStandInAwardsShowsItsPopUpOnHomeOnce() {
        TestBackend.signIn(app, "home-badge-winner")
        BadgeAndTitleSync().syncBadgeData() // the badges there are
        BadgeAchievementsSync().getAchievedBadgeData() // none won yet
        runOnTheStandIn("badge-run-1", 2f, 0) // the first donated run wins the changemaker badge "First Step"
        BadgeAchievementsSync().getAchievedBadgeData() // as the stand-in's update_achievements push starts it

        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(1500)
        host.screenshot(File("target/home-badge.png"))
        val home = main.fragNavigationController.currentFrag as HomeScreenFragment
        // The pop-up is a bottom sheet in Home's child fragment manager under the tag home_dialog;
        // if it is absent, the cast fails.
        val sheet = home.childFragmentManager.findFragmentByTag("home_dialog") as AchievedBadgeBottomDialogFragment
        assertEquals("First Step", sheet.binding.tvBadgeTitle.text.toString())
        sheet.dismiss()

        // A second launch: a badge already shown must not pop up again, so no home_dialog fragment
        // is found.
        val again = AppLauncher.Host.launch().let { host -> host.waitFor(MainActivity::class.java).also { host.settle(1500) } }
        assertNull((again.fragNavigationController.currentFrag as HomeScreenFragment).childFragmentManager.findFragmentByTag("home_dialog"))
    }

    @Test
    fun aTapOnTheStreakCardOpensTheStreakScreen() {
        TestBackend.signIn(app, "home-streaker")
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // Waits until the streak count is laid out, because before that its width and height below
        // would be 0.
        host.waitUntil { main.findViewById<TextView>(R.id.user_streak)?.isLaidOut == true }
        host.settle(1500)
        // a finger on the streak count, where the card shows it
        val streak = main.findViewById<TextView>(R.id.user_streak)
        // Asks the parents to scroll the count into view so the point found next is on screen.
        streak.requestRectangleOnScreen(Rect(0, 0, streak.width, streak.height), true)
        val at = IntArray(2).also { streak.getLocationInWindow(it) }
        // The tap point is the centre of the count in window coordinates: a 80×40 view at (40,
        // 600) gives (80, 620).
        val x = at[0] + streak.width / 2f
        val y = at[1] + streak.height / 2f
        // Start and end y are the same, so the drag is a tap in place at (x, y).
        host.drag(x, y, y)
        host.waitUntil { main.fragNavigationController.currentFrag is StreakFragment }
        assertTrue(main.fragNavigationController.currentFrag is StreakFragment)
    }
}
