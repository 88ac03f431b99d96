/*
 * Opens the screens reachable from the user's own profile under Robolectric, with two runs posted
 * to TestBackend so every figure can be worked out by hand. userWithTwoRuns posts 5 km today and
 * 2.5 km yesterday; openMyProfile launches the app, taps home's profile picture and waits for the
 * profile's figures to load. openHistory and the sheet tests move from there, and the host and
 * main fields are set by openMyProfile, so it must run before any helper that reads them.
 * waitUntil polls the view tree with a timeout, and screenshots are written under the target
 * directory. Expected figures follow from 4 rupees a km and from the steps and calories each run
 * is posted with.
 */
package com.brirovio.share.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.databinding.FragmentProfileBinding
import com.brirovio.share.workoutHistory.WorkoutBottomSheetDialog
import com.brirovio.share.workoutHistory.WorkoutHistoryFragment
import com.github.mikephil.charting.charts.BarChart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/**
 * The screens the own profile links to, each from the app's start through home's profile picture,
 * for a user whose runs the backend stand-in holds: workout history with a run's details, the stats
 * sheets, a category's impact overview, the picture and the share card.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileLinksTest {

    companion object {
        /**
         * One TestBackend for the whole class.
         */
        @BeforeClass @JvmStatic fun startBackend() = TestBackend.start()
        @AfterClass @JvmStatic fun stopBackend() = TestBackend.stop()
    }

    /**
     * A fresh install before each test, so users and runs do not carry over.
     */
    @Before
    fun freshInstall() = TestBackend.freshInstall()

    /**
     * A getter, so each access returns the running test's application.
     */
    private val app get() = MainApplication.getInstance()
    /**
     * Set by openMyProfile; reading it earlier throws.
     */
    private lateinit var host: AppLauncher.Host
    private lateinit var main: MainActivity

    /** Signs in [user] with an outdoor run of 5 km today and one of 2.5 km yesterday (cause 1, 4 rupees a km). */
    private fun userWithTwoRuns(user: String) {
        TestBackend.signIn(app, user)
        // Each triple is the run's client id, its kilometres and how many days before today it
        // started.
        for ((id, km, daysAgo) in listOf(Triple("$user-1", 5f, 0), Triple("$user-2", 2.5f, 1))) {
            // Ten minutes ago, or midnight when less than ten minutes have passed today; at 00:05
            // the max picks midnight, so today's run never slips into yesterday.
            val today = maxOf(System.currentTimeMillis() - 600_000, // ten minutes ago, or midnight when the day is younger
                java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0) }.timeInMillis)
            // Yesterday's run starts exactly 24 hours earlier.
            val start = today - daysAgo * 86_400_000L
            // 1,250 steps and 60 kcal a km: 6,250 steps and 300 kcal for 5 km; each run lasts 30
            // minutes (1,800,000 ms, 1800 s).
            app.networkGateway.runsApis.postRun(WorkoutEntity(activityType = "outdoor", causeId = 1, clientRunId = id,
                distance = km, steps = (km * 1250).toInt(), caloriesBurnt = (km * 60).toInt(), startTimeEpoch = start,
                endTimeEpoch = start + 1_800_000, runDurationEpoch = 1800, isSynced = false)).blockingGet()
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls for up to 20 seconds, settling 100 ms between checks, and asserts the condition
        // once at the end.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) host.settle(100)
        assertTrue(condition())
        // A last settle lets the screen finish what the condition's change started.
        host.settle(300)
    }

    /** The app from its start, home's profile picture tapped, the profile shown with the backend's figures. */
    private fun openMyProfile(): FragmentProfileBinding {
        host = AppLauncher.Host.launch()
        main = host.waitFor(MainActivity::class.java)
        host.settle(1000)
        main.findViewById<View>(R.id.iv_user_profile_pic).performClick()
        host.settle(300)
        // Binds to the profile fragment's existing view, so the binding's fields are its live
        // views.
        val profile = FragmentProfileBinding.bind((main.fragNavigationController.currentFrag as ProfileFragment).requireView())
        // The profile counts as loaded once the impact text is filled and the charity overview has
        // rows.
        waitUntil { profile.tvUserImpact.text.isNotEmpty() && profile.rvCharityOverview.childCount > 0 }
        return profile
    }

    private fun openHistory(profile: FragmentProfileBinding): RecyclerView {
        profile.btnRecentWorkoutSeeMore.performClick()
        host.settle(300)
        val history = (main.fragNavigationController.currentFrag as WorkoutHistoryFragment).requireView()
            .findViewById<RecyclerView>(R.id.historyRv)
        // Four rows: the two runs, at positions 1 and 3, and a row for each of their days.
        waitUntil { history.adapter!!.itemCount == 4 }
        return history
    }

    /**
     * The text a TextView shows, as a String.
     */
    private fun TextView.shown() = text.toString()

    /** The items of the toolbar's menu, the action bar's. */
    private fun menuItems() = main.findViewById<Toolbar>(R.id.toolbar_main).menu.let { menu ->
        (0 until menu.size()).map { menu.getItem(it).itemId }
    }

    @Test
    fun workoutHistoryListsTheRunsByDayAndOpensARunsDetails() {
        userWithTwoRuns("history-me")
        val history = openHistory(openMyProfile())

        host.screenshot(File("target/workout-history.png"))
        // Position 1 is today's 5 km run.
        val today = history.findViewHolderForAdapterPosition(1)!!.itemView
        // 5 km at 4 rupees a km gives ₹20.
        assertEquals("₹20", today.findViewById<TextView>(R.id.tv_workout_amount).shown())
        assertEquals("5.0 km in 30 min", today.findViewById<TextView>(R.id.tv_workout_distance_and_duration).shown())
        // Scrolled so row 3 is laid out and has a view holder.
        history.scrollToPosition(3)
        host.settle(300)
        // Yesterday's 2.5 km gives ₹10.
        assertEquals("₹10", history.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_workout_amount).shown())

        today.performClick()
        host.settle(500)
        // The detail sheet is found under the tag the history screen shows it with.
        val details = (main.supportFragmentManager.findFragmentByTag("WorkoutHistoryFragment") as WorkoutBottomSheetDialog).requireView()
        assertEquals("₹20", details.findViewById<TextView>(R.id.tv_impact).shown())
        assertEquals("5.0 km", details.findViewById<TextView>(R.id.tv_distance).shown())
        // 300 kCal is 5 km at 60 kcal a km.
        assertEquals("300 kCal", details.findViewById<TextView>(R.id.tv_calorie).shown())
    }

    @Test
    fun aRunsDetailsStayOpenWhenAndroidMakesTheScreenAgain() {
        userWithTwoRuns("recreated-me")
        openHistory(openMyProfile()).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        host.settle(500)

        // recreate rebuilds the activity as Android does after a configuration change.
        val again = host.recreate() as MainActivity
        host.settle(500)

        // The sheet comes back from saved state under the same tag.
        val details = (again.supportFragmentManager.findFragmentByTag("WorkoutHistoryFragment") as WorkoutBottomSheetDialog)
            .requireView()
        assertEquals("₹20", details.findViewById<TextView>(R.id.tv_impact).shown())
    }

    /** The runs reach the phone through the history; the sheets then chart them per day, today's bar selected. */
    @Test
    fun statsSheetsChartTheDaysTotals() {
        // Both runs are posted before the app starts.
        userWithTwoRuns("stats-me")
        val profile = openMyProfile()
        // Visiting the history brings the runs to the phone for the sheets.
        openHistory(profile)
        // Goes back to the profile, whose binding is still the one held above.
        main.onBackPressed()
        host.settle(500)

        profile.inclMyStats.btnStatsChartSeeMore.performClick()
        host.settle(300)
        val profileFragment = main.fragNavigationController.currentFrag as ProfileFragment
        // The amount sheet is a child of the profile fragment, found by its tag.
        val amount = profileFragment.childFragmentManager.findFragmentByTag(BSDialogFragmentMyStatsAmount.TAG)!!.requireView()
        waitUntil { amount.findViewById<TextView>(R.id.profile_caption_total_value).text.isNotEmpty() }
        // Today's bar is selected, so the totals are today's: ₹20 from one workout.
        assertEquals("₹20", amount.findViewById<TextView>(R.id.profile_caption_total_value).shown())
        assertEquals("1", amount.findViewById<TextView>(R.id.profile_caption_workout_value).shown())
        val days = amount.findViewById<BarChart>(R.id.dailyBarChart).data.dataSets[0]
        // Yesterday's ₹10 sits at x 5 and today's ₹20 at x 6.
        assertEquals(listOf(10f, 20f), listOf(days.getEntryForXValue(5f).y, days.getEntryForXValue(6f).y))

        (profileFragment.childFragmentManager.findFragmentByTag(BSDialogFragmentMyStatsAmount.TAG) as BSDialogFragmentMyStatsAmount).dismiss()
        profile.tvUserDistance.performClick()
        host.settle(300)
        val kms = profileFragment.childFragmentManager.findFragmentByTag(BSDialogFragmentMyStatsKms.TAG)!!.requireView()
        waitUntil { kms.findViewById<TextView>(R.id.profile_caption_total_distance_value).text.isNotEmpty() }
        // Today's 5 km.
        assertEquals("5.0 km", kms.findViewById<TextView>(R.id.profile_caption_total_distance_value).shown())
        // 6250 steps is 5 km at 1,250 steps a km.
        assertEquals("6250", kms.findViewById<TextView>(R.id.profile_caption_steps_value).shown())
        host.screenshot(File("target/stats.png"))
    }

    @Test
    fun aCategoryOpensItsImpactOverviewWithTheCausesSupported() {
        userWithTwoRuns("overview-me")
        val profile = openMyProfile()
        // On the profile the menu holds Share and Edit, in that order.
        assertEquals(listOf(R.id.menu_share, R.id.menu_profile_edit), menuItems())
        // Row 0 of the charity overview opens its category.
        profile.rvCharityOverview.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle(300)
        val overview = (main.fragNavigationController.currentFrag as CharityOverviewFragment).requireView()
        waitUntil { overview.findViewById<TextView>(R.id.tv_cause_supported).text.isNotEmpty() }
        // The overview replaces the menu with Share alone.
        assertEquals(listOf(R.id.menu_share), menuItems()) // the overview handles Share alone

        // Both runs went to cause 1, so one cause is counted.
        assertEquals("1", overview.findViewById<TextView>(R.id.tv_cause_supported).shown())
        val cause = overview.findViewById<RecyclerView>(R.id.charityoverview_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView
        // ₹20 and ₹10 together make ₹30.
        assertEquals("₹30", cause.findViewById<TextView>(R.id.tv_charity_amount).shown())
        // 5 km and 2.5 km make 7.5 km over the two runs.
        assertEquals("7.5 km in 2 workouts", cause.findViewById<TextView>(R.id.tv_cause_description).shown())
        host.screenshot(File("target/impact-overview.png"))
    }

    @Test
    fun thePictureOpensFullScreenWithTheName() {
        userWithTwoRuns("picture-me")
        val profile = openMyProfile()
        profile.ivUserProfilePic.performClick()
        // Tapping the picture starts a separate activity.
        val picture = host.waitFor(ViewProfilePictureActivity::class.java)
        // The full-screen picture's toolbar shows the same name as the profile.
        assertEquals(profile.tvProfileUserName.shown(), picture.findViewById<TextView>(R.id.name_toolbar).shown())
        assertEquals(View.VISIBLE, picture.findViewById<View>(R.id.base_view2).visibility)
    }

    /** The card is drawn into a file the FileProvider hands out, and that goes to the share sheet. */
    @Test
    fun theShareCardIsHandedToTheShareSheet() {
        userWithTwoRuns("share-me")
        openMyProfile()
        (main.fragNavigationController.currentFrag as ProfileFragment).onOptionsItemSelected(RoboMenuItem(R.id.menu_share))
        host.settle(1500)
        // The share card shows as a child fragment tagged share_profile.
        val card = (main.fragNavigationController.currentFrag as ProfileFragment).childFragmentManager
            .findFragmentByTag("share_profile")!!.requireView()
        card.findViewById<View>(R.id.btn_tell_your_friends).performClick()

        // The started activity is the share chooser; the share intent itself travels inside it as
        // EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The image rides as EXTRA_STREAM.
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // A content URI under the app's FileProvider authority, not a file path, so other apps can
        // read the image.
        assertEquals("content://com.brirovio.share.fileprovider/shared_images/share_image.png", image.toString())
        // The card was drawn into a non-empty file in the cache directory, where the URI points.
        assertTrue(File(main.cacheDir, "shared_images/share_image.png").length() > 0)
    }
}
