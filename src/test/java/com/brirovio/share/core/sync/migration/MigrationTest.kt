/*
 * Launches the app for a user whose preferences lack the MIGRATION_REQUIRED key, so
 * MigrationActivity runs before MainActivity and sends the phone's unsynced workouts to the
 * BackendServer. One test checks that the migration reaches MainActivity with both runs on the
 * server and still on the phone. The other keeps the server answering 503 until the error view
 * shows, then lets a retry finish the migration. Each test starts from freshInstall, and the class
 * shares one server.
 */
package com.brirovio.share.core.sync.migration

import android.content.SharedPreferences
import android.view.View

import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.network.schema.RunFlags
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.sync.migration.ui.MigrationActivity
import com.brirovio.share.db.WorkoutCache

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
import org.robolectric.util.ReflectionHelpers

/** A user signed in by an older version: the main screen first runs the migration to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = TestBackend.stop()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * A getter over the manager's private SharedPreferences, so a key can be removed outright
     * rather than set to a value.
     */
    private val prefs get() = ReflectionHelpers.getField<SharedPreferences>(SharedPrefsManager.getInstance(), "preferences")

    @Before
    fun freshInstall() = TestBackend.freshInstall()

    @Test
    fun anOlderVersionsUnsyncedWorkoutsReachTheStandInBeforeTheMainScreen() {
        val user = TestBackend.signIn(app, "older-version")
        user.streakAchievedDate = "" // the streak as its sign-in read it: the stand-in's date is blank before a streak
        // Stores the user again, now with the blank streak date.
        app.setUserDetails(user)
        // signIn wrote this key as false. Without it the app sees the migration as pending, and
        // afterwards it must write false, since the final check reads it with a default of true.
        prefs.edit().remove("MIGRATION_REQUIRED ").commit() // an older version kept no such preference
        val start = System.currentTimeMillis() - 86_400_000L
        val cache = WorkoutCache(app.dbWrapper.workoutDao, SharedPrefsManager.getInstance(), user.userId)
        // Two unsynced runs from a day ago, 5.25 km and 1.8 km, held only on the phone so the
        // migration has something to upload.
        listOf("kept-on-the-phone" to 5.25f, "also-kept" to 1.8f).forEach { (id, km) ->
            cache.addNewWorkout(WorkoutEntity(activityType = "outdoor", causeId = 1, clientRunId = id, distance = km,
                steps = 2500, startTimeEpoch = start, endTimeEpoch = start + 1_800_000, runDurationEpoch = 1800,
                isSynced = false)).blockingGet()
        }

        val host = AppLauncher.Host.launch()
        // MigrationActivity must appear before MainActivity; it is kept so the test can check that
        // it finishes.
        val migration = host.waitFor(MigrationActivity::class.java)
        host.waitFor(MainActivity::class.java)

        assertTrue(migration.isFinishing)
        assertEquals(MainActivity::class.java, host.screen().javaClass)
        assertFalse(SharedPrefsManager.getInstance().getBoolean("MIGRATION_REQUIRED ", true))
        // Reads the runs back from the server to check that both client run ids arrived.
        val stored = app.networkGateway.runsApis.getRun(RunFlags.ALL_RUNS, 1).blockingGet().workoutList
        assertEquals(setOf("kept-on-the-phone", "also-kept"), stored.map { it.clientRunId }.toSet())
        assertEquals(listOf(true, true), app.dbWrapper.workoutDao.loadAll().map { it.is_sync }) // both stay on the phone
    }

    @Test
    fun aMigrationThatFailsShowsItsErrorAndARetryFinishesIt() {
        val user = TestBackend.signIn(app, "down-at-first")
        user.streakAchievedDate = ""
        app.setUserDetails(user)
        prefs.edit().remove("MIGRATION_REQUIRED ").commit()
        // Every request now gets 503, so the migration's upload fails and its error view must
        // appear.
        TestBackend.setUnavailable(true)

        val host = AppLauncher.Host.launch()
        val migration = host.waitFor(MigrationActivity::class.java)
        val error = migration.findViewById<View>(R.id.tv_migration_error)
        // Polls the host until the error view turns visible; if it never does, the assertion after
        // it reports the failure.
        host.waitUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // The server is back before the retry, so the retried migration succeeds and goes on to
        // MainActivity.
        TestBackend.setUnavailable(false)
        migration.findViewById<View>(R.id.btn_retry).performClick()
        host.waitFor(MainActivity::class.java)
        assertFalse(SharedPrefsManager.getInstance().getBoolean("MIGRATION_REQUIRED ", true))
    }
}
