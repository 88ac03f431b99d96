/*
 * Tests the profile screens. Runs are seeded by posting JSON straight to the test backend's runs
 * endpoint with HttpURLConnection, using the signed-in session's bearer token. The app is then
 * launched through AppLauncher.Host and the bound views of a ProfileFragment are read. profileOf
 * finds the newest ProfileFragment and polls until its impact figure is filled before handing back
 * the binding. Each run is for cause 1 at ₹4 a km, so every expected amount is km × 4. The last
 * test calls the level extension functions directly, with no screen.
 */
package com.brirovio.share.profile

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.sync.worker_classes.badges_and_title.BadgeAndTitleSync
import com.brirovio.share.databinding.FragmentProfileBinding
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.getLevelFrom
import com.brirovio.share.utils.getLevelProgressPercent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * The profile screens from the app's start, for a signed-in user whose runs the backend stand-in
 * holds: the own profile with its totals and impact per category, another user's profile; and the
 * level rules.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = TestBackend.start()
        @AfterClass @JvmStatic fun stopBackend() = TestBackend.stop()
    }

    @Before
    fun freshInstall() = TestBackend.freshInstall()

    private val app get() = MainApplication.getInstance()

    /** A donated outdoor run of [km] for cause 1 (4 rupees a km), posted as the signed-in user. */
    private fun postRun(id: String, km: Double) {
        // The path is appended to the "api.base.url" system property, so the base must end with a
        // slash.
        val http = URL(System.getProperty("api.base.url") + "api/v2/runs/").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // The token comes from app.session, so a sign-in must come before any postRun.
        http.setRequestProperty("Authorization", "Bearer " + app.session.accessToken)
        http.setRequestProperty("Content-Type", "application/json")
        // The body holds the id, cause 1, the distance as given and a timezone offset of 0. use
        // closes the stream, which sends the body.
        http.outputStream.use { it.write("""{"client_run_id":"$id","cause_id":1,"distance":$km,"timezone_offset":0}""".toByteArray()) }
        // Reading responseCode completes the request. Any status other than 200 fails the test at
        // once.
        assertEquals(200, http.responseCode)
    }

    /** The profile on top once the backend's answer is shown (network calls run off the main thread). */
    private fun profileOf(main: MainActivity, host: AppLauncher.Host): FragmentProfileBinding {
        host.settle(500)
        // last() takes the most recently added ProfileFragment and throws NoSuchElementException
        // if there is none.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().last()
        val profile = FragmentProfileBinding.bind(fragment.requireView())
        val end = System.currentTimeMillis() + 20_000
        // Polls up to 20 seconds without asserting. On timeout the binding is returned as it is,
        // and the checks that follow fail instead.
        while (profile.tvUserImpact.text.isEmpty() && System.currentTimeMillis() < end) host.settle(100)
        host.settle(500)
        return profile
    }

    @Test
    fun myProfileShowsTheBackendsTotalsAndImpact() {
        val user = TestBackend.signIn(app, "profile-me")
        postRun("me-1", 5.0)
        postRun("me-2", 2.5)
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // The profile is pushed directly by user id rather than reached through home's avatar.
        main.pushFragment(ProfileFragment.getInstance(user.userId.toInt(), -1))
        val profile = profileOf(main, host)

        // 5 + 2.5 = 7.5 km, and 7.5 × ₹4 = ₹30. The distance appears rounded to whole kilometres,
        // "8 km".
        assertEquals("₹30", profile.tvUserImpact.text.toString())
        assertEquals("8 km", profile.tvUserDistance.text.toString())
        // ₹30 is below the ₹500 at which level 2 begins, as levelsFollowTheAmountRaised shows.
        assertEquals("Level 1", profile.tvUserLevel.text.toString())
        val category = profile.rvCharityOverview.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Education", category.findViewById<TextView>(R.id.tv_charity_overview_name).text.toString())
        assertEquals("₹30", category.findViewById<TextView>(R.id.tv_charity_overview_amount).text.toString())
        host.screenshot(java.io.File("target/profile.png"))
    }

    /** The first opening starts the badges' fetch and shows them, won and under way, once it has written them. */
    @Test
    fun myProfileShowsTheBadgesWhenFirstOpened() {
        TestBackend.signIn(app, "profile-badges")
        postRun("badges-1", 2.0) // the first donated run wins a badge on the stand-in
        BadgeAndTitleSync().syncBadgeData() // the catalogue, as the sign-in's sync job fetches it
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(1000)
        main.findViewById<View>(R.id.iv_user_profile_pic).performClick() // home's avatar
        val profile = profileOf(main, host)
        // host.waitUntil polls until the achievements list has an adapter, meaning the badges were
        // written and bound.
        host.waitUntil { profile.rvAchievements.adapter != null }

        assertEquals(View.GONE, profile.rvAchievementsPb.visibility)
        // no screen lists all badges, so no button offers one
        assertEquals(View.GONE, profile.btnAchievementSeeMore.visibility)
        assertEquals(View.GONE, profile.btnInProgressSeeMore.visibility)
        // One badge won by the 2 km run.
        assertEquals(1, profile.rvAchievements.adapter!!.itemCount)
        host.settle(300)
        val underWay = profile.rvInProgress.findViewHolderForAdapterPosition(0)!!.itemView
        // the education ladder's first badge asks ₹50 for the cause; ₹8 is raised
        assertEquals("Page Turner", underWay.findViewById<TextView>(R.id.tv_achievement_badge_title).text.toString())
        // 2 km × ₹4 = ₹8, and ₹8 of ₹50 is 16 percent.
        assertEquals(16, underWay.findViewById<SeekBar>(R.id.level_progress_bar).progress)
    }

    @Test
    fun anotherUsersProfileOpensFromShowProfile() {
        val other = TestBackend.signIn(app, "profile-other")
        // 10 km × ₹4 = ₹40, raised by the other user before the viewer signs in.
        postRun("other-1", 10.0)
        TestBackend.signIn(app, "profile-viewer")
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // Opens the other user's profile by id, with the activity passed both as context and as
        // host.
        Utils.showProfile(other.userId, main, main)
        val profile = profileOf(main, host)

        assertEquals("₹40", profile.tvUserImpact.text.toString())
        // Another user's profile hides the impact-per-category card.
        assertEquals(View.GONE, profile.cardViewProfileCharityOverview.visibility)
    }

    /** Levels span [min, max) of the amount raised; progress is the share of the level's span covered. */
    @Test
    fun levelsFollowTheAmountRaised() {
        // Level boundaries: 0 and 499.99 are level 1, 500 starts level 2, a million is level 6,
        // and a negative amount has no level.
        assertEquals(1, 0.getLevelFrom()!!.level)
        assertEquals(1, 499.99.getLevelFrom()!!.level)
        assertEquals(2, 500.getLevelFrom()!!.level)
        assertEquals(6, 1_000_000.getLevelFrom()!!.level)
        assertNull((-1.0).getLevelFrom())
        assertEquals(50, getLevelProgressPercent(1250))
    }
}
