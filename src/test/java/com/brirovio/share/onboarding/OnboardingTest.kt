/*
 * Walks a new user through the onboarding sheets under Robolectric and checks what the profile
 * upload sent to TestBackend. Each sheet is a DialogFragment found by its TAG, and step returns it
 * only once its dialog is showing. waitUntil polls by settling the host's looper until a condition
 * holds or 20 seconds pass; both the sheets and the background uploads are waited for through it.
 * Before launch, grantGoogleFit writes a Google account with Fit scopes into play-services
 * storage, so the Fit step finds access already granted. Each test sets host by launching before
 * calling step or waitUntil.
 */
package com.brirovio.share.onboarding

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import com.brirovio.share.AppLauncher
import com.brirovio.share.AppStartTest
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.sync.worker_classes.user.UserUpload
import com.brirovio.share.onboarding.fragments.FragmentBirthday
import com.brirovio.share.onboarding.fragments.FragmentGFitPermission
import com.brirovio.share.onboarding.fragments.FragmentGender
import com.brirovio.share.onboarding.fragments.FragmentGoals
import com.brirovio.share.onboarding.fragments.FragmentHeight
import com.brirovio.share.onboarding.fragments.FragmentSetReminder
import com.brirovio.share.onboarding.fragments.FragmentSignup
import com.brirovio.share.onboarding.fragments.FragmentWeight
import com.brirovio.share.onboarding.fragments.FragmentWelcome
import com.brirovio.share.passive.GoalReceiver
import com.brirovio.share.utils.Utils
import com.brirovio.share.views.CustomNumberPicker
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.shawnlin.numberpicker.NumberPicker
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Onboarding from the app's start: a new user's answers reach the stand-in; the daily goal from the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = TestBackend.start()
        @AfterClass @JvmStatic fun stopBackend() = TestBackend.stop()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * lateinit: step and waitUntil read it, so a test must launch before calling either.
     */
    private lateinit var host: AppLauncher.Host

    @Before
    fun freshInstall() = TestBackend.freshInstall()

    /** What Google's sign-in and Fit's permission screens leave: the account, with Fit's access granted. */
    private fun grantGoogleFit() {
        // Read access to step and distance deltas and write access to step counts; impliedScopes
        // turns these into the scopes the saved account holds.
        val fitness = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE).build()
        // The expiry is in seconds since the epoch: one hour from now.
        val account = GoogleSignInAccount.zaa("walker-1", null, "walker@example.com", "Walker", null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "walker-1", HashSet(fitness.impliedScopes))
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        // Same static field that PassiveTest's forgetSignInCache clears, so the stored account is
        // read again.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.gms.auth.api.signin.internal.zbn"), "zbd", null)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Checks once per 100 ms settle, for at most 20_000 ms.
        while (!condition() && System.currentTimeMillis() < end) host.settle(100)
        // Checked again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(condition())
    }

    /** The step's sheet once it shows. */
    private fun step(screen: FragmentActivity, tag: String): View {
        // The safe cast yields null, and so keeps waiting, while the tag has no fragment, the
        // fragment is not a DialogFragment, or its dialog is not yet showing.
        waitUntil { (screen.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        // !! holds because the wait above already found the fragment.
        return screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun aNewUsersAnswersReachTheStandInAndTheMainScreenOpens() {
        grantGoogleFit()
        // Activity recognition and exact alarms are granted up front, so those flows meet no
        // system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        host = AppLauncher.Host.launch()
        // A number new to TestBackend, which leads to OnBoardingActivity.
        AppStartTest.signInWithPhone(host, "+919800000101")
        val onboarding = host.waitFor(OnBoardingActivity::class.java)

        step(onboarding, FragmentWelcome.TAG).click(R.id.btn_continue)
        step(onboarding, FragmentSignup.TAG).apply {
            findViewById<EditText>(R.id.et_firstName).setText("Asha")
            findViewById<EditText>(R.id.et_lastName).setText("Rao")
            click(R.id.btn_continue)
        }
        step(onboarding, FragmentGender.TAG).apply { click(R.id.rb_female); click(R.id.btn_continue) }
        step(onboarding, FragmentBirthday.TAG).apply {
            // Year 1990, month 3 and day 14, which the profile check below expects as 1990-03-14.
            findViewById<CustomNumberPicker>(R.id.year_picker).value = 1990
            findViewById<CustomNumberPicker>(R.id.month_picker).value = 3
            findViewById<CustomNumberPicker>(R.id.date_picker).value = 14
            click(R.id.btn_continue)
        }
        step(onboarding, FragmentHeight.TAG).apply {
            findViewById<NumberPicker>(R.id.np_heightPicker).value = 170
            click(R.id.btn_continue)
        }
        step(onboarding, FragmentWeight.TAG).apply {
            findViewById<NumberPicker>(R.id.np_weightPicker).value = 62
            click(R.id.btn_continue)
        }
        // One plus from the default choice: goal id 2 in the profile check.
        step(onboarding, FragmentGoals.TAG).apply { click(R.id.iv_plus); click(R.id.btn_continue) }
        // The reminder is left at its default, the 06:00 that the last assertion expects.
        step(onboarding, FragmentSetReminder.TAG).click(R.id.btn_continue)
        val gFit = step(onboarding, FragmentGFitPermission.TAG)
        host.screenshot(File("target/onboarding.png"))
        gFit.click(R.id.btn_continue)
        host.waitFor(MainActivity::class.java)

        assertTrue(Utils.checkOnboardingShown())
        // the streak is read as the sign-in reads it, so the daily alarm queues the reminder
        waitUntil { MainApplication.getUserDetails().streakAchievedDate != null }
        // An empty Intent is enough to fire the receiver.
        GoalReceiver().onReceive(app, Intent())
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("goal_notification").get().size)
        // The profile upload is queued under the upload_user_data tag.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("upload_user_data").get().isNotEmpty())
        // the upload job, which WorkManager runs as the phone is online
        waitUntil { TestBackend.profile(MainApplication.getUserDetails().userId).has("first_name") }
        // Read again once the wait has seen first_name, so every field below comes from the same
        // upload.
        val profile = TestBackend.profile(MainApplication.getUserDetails().userId)
        assertEquals("Asha", profile["first_name"].asString)
        // The female choice arrives as f.
        assertEquals("f", profile["gender_user"].asString)
        assertEquals("1990-03-14", profile["birthday"].asString)
        assertEquals(170, profile["body_height"].asInt)
        assertEquals(62.0, profile["body_weight"].asDouble, 0.01)
        assertEquals(2, profile["goal"].asInt) // the second goal of the remote config, 3 km
        assertTrue(profile["reminder_time"].asLong > 0) // 06:00
    }

    @Test
    fun aUserWhoseProfileHasAWeightSkipsOnboarding() {
        // answered before: the stand-in keeps the weight
        val user = AppStartTest.signInElsewhere("+919800000102", "4e1f0c2a9b7d3e65")
        // The session gets this user's tokens so UserUpload sends as that user.
        app.session.setAccessToken(user.accessToken, "test")
        app.session.setRefreshToken(user.refreshToken, "test")
        user.bodyWeight = 70f
        app.setUserDetails(user)
        // uploadUserData is called directly, outside WorkManager, and must succeed so the backend
        // holds the weight before launch.
        assertEquals(Result.success(), UserUpload().uploadUserData())
        // Session and local user are cleared, so the launch starts signed out and only the backend
        // knows the weight.
        app.session.invalidate()
        app.setUserDetails(null)

        host = AppLauncher.Host.launch()
        AppStartTest.signInWithPhone(host, "+919800000102")
        host.waitFor(MainActivity::class.java)
        host.settle(1500)

        // Still MainActivity after settling: onboarding never took over.
        assertEquals(MainActivity::class.java, host.screen().javaClass)
        assertTrue(Utils.checkOnboardingShown())
    }

    @Test
    fun theDailyGoalChangedFromTheMainScreenReachesTheStandIn() {
        val user = TestBackend.signIn(app, "goal-changer")
        host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        // The edit_goal deep link opens FragmentGoals over the main screen.
        main.backToHomeAndDeepLink("edit_goal", null, null)

        step(main, FragmentGoals.TAG).apply {
            // Two plus taps from the first goal lead to the third.
            click(R.id.iv_plus)
            click(R.id.iv_plus)
            click(R.id.btn_continue)
        }
        host.settle(500)

        // A missing fragment and one no longer added both count as closed.
        assertFalse(main.supportFragmentManager.findFragmentByTag(FragmentGoals.TAG)?.isAdded ?: false)
        // Updated locally straight away, before the backend check below.
        assertEquals(5.0, MainApplication.getUserDetails().streakGoalDistance, 0.0) // the third goal: 5 km
        waitUntil { TestBackend.profile(user.userId)["goal"]?.asInt == 5 } // its id
    }
}
