/*
 * Calls the workout sync workers' methods directly against the local test server and checks the
 * WorkoutDao rows they leave behind. Runs sent with postRun stand for runs recorded on another
 * phone, while WorkoutCache writes rows as recording on this phone does. run builds an unsynced
 * outdoor entity lasting 1,800,000 ms, with steps set to distance times 1250, so 2 km gives 2500
 * steps. start is three days before the test object is built, and later runs are placed whole days
 * after it, which keeps their order fixed.
 */
package com.brirovio.share.core.sync

import androidx.work.ListenableWorker.Result
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.share.Workout
import com.brirovio.share.WorkoutDao
import com.brirovio.share.TestBackend
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.sync.worker_classes.badges_and_title.BadgeAndTitleSync
import com.brirovio.share.core.sync.worker_classes.workout.WorkoutSync
import com.brirovio.share.core.sync.worker_classes.workout.WorkoutUpload
import com.brirovio.share.db.WorkoutCache
import com.brirovio.share.tracking.models.WorkoutBatchImpl
import com.brirovio.share.tracking.models.WorkoutDataImpl
import com.brirovio.share.tracking.models.WorkoutPoint
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The workout sync workers' jobs against the backend stand-in: history fetch, pending upload, badge catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutSyncTest {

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
     * A getter, so the DAO is read from the application on each use and not captured once.
     */
    private val dao get() = app.dbWrapper.workoutDao
    private val start = System.currentTimeMillis() - 3 * 86_400_000L

    private fun signIn(token: String): Long = TestBackend.signIn(app, token).userId

    private fun run(clientRunId: String, km: Float, startEpoch: Long) = WorkoutEntity(activityType = "outdoor",
        causeId = 1, clientRunId = clientRunId, distance = km, steps = (km * 1250).toInt(), startTimeEpoch = startEpoch,
        endTimeEpoch = startEpoch + 1_800_000, runDurationEpoch = 1800, isSynced = false)

    /**
     * Looks up the row whose WorkoutId column holds the client run id; unique() expects at most
     * one such row.
     */
    private fun stored(clientRunId: String) = dao.queryBuilder().where(WorkoutDao.Properties.WorkoutId.eq(clientRunId)).unique()

    @Test
    fun historyIsFetchedOncePendingRunsUploadedAndNewRunsAdded() {
        signIn("history-user")
        // Badges and titles are synced first, and both tables must end up with rows.
        assertEquals(Result.success(), BadgeAndTitleSync().syncBadgeData())
        assertTrue(app.dbWrapper.badgeDao.count() > 0 && app.dbWrapper.titleDao.count() > 0)
        // runs recorded on another phone before this sign-in
        app.networkGateway.runsApis.postRun(run("old-1", 2f, start)).blockingGet()
        app.networkGateway.runsApis.postRun(run("old-2", 3f, start + 86_400_000L)).blockingGet()

        // The full history fetch stores both runs posted for this user and totals their distance:
        // 2 + 3 = 5 km.
        assertEquals(Result.success(), WorkoutSync().forceRefreshEntireWorkoutHistory())
        assertEquals(2, dao.count())
        assertTrue(stored("old-1").is_sync && stored("old-1").id > 0)
        assertEquals(5f, MainApplication.getUserDetails().totalDistance, 0.01f)

        // a run recorded here, with its location points, waits for the upload
        val cache = WorkoutCache(dao, SharedPrefsManager.getInstance(), MainApplication.getUserDetails().userId)
        val points = WorkoutDataImpl().apply {
            batches.add(WorkoutBatchImpl().apply { points.add(WorkoutPoint().apply { latitude = 18.5; longitude = 73.8 }) })
        }
        // The run is stored with its location data marked as not yet synced, so the upload has to
        // send both the run and its points.
        cache.addNewWorkout(run("here-1", 1.5f, start + 2 * 86_400_000L).copy(isLocationDataSynced = false), points).blockingGet()
        assertEquals(Result.success(), WorkoutUpload().uploadPendingWorkoutsData())
        // After the upload the row is synced, has a server id and carries a run amount, and the
        // pending location queue entry for "here-1" is gone.
        assertTrue(stored("here-1").is_sync && stored("here-1").id > 0 && stored("here-1").runAmount > 0)
        assertNull(SharedPrefsManager.getInstance().getString("pending_workout_location_data_queue_here-1"))

        // A run one hour old counts as new; the count then becomes the two old runs, "here-1" and
        // "new-1", which makes 4.
        app.networkGateway.runsApis.postRun(run("new-1", 1f, System.currentTimeMillis() - 3_600_000L)).blockingGet()
        assertEquals(Result.success(), WorkoutSync().fetchNewWorkouts())
        assertEquals(4, dao.count())
        assertTrue(stored("new-1").is_sync)
    }

    @Test
    fun aRunFetchedAgainUpdatesItsRowInsteadOfAddingOne() {
        val userId = signIn("cache-user")
        val cache = WorkoutCache(dao, SharedPrefsManager.getInstance(), userId)
        cache.addNewWorkout(run("same", 2f, start).copy(isSynced = true, runId = 41, version = 1)).blockingGet()

        // Same client run id and run id, with version 2 and a run amount of 8: the existing row is
        // updated in place, and the count stays 1.
        cache.updateOrCreateWorkout(run("same", 2f, start).copy(isSynced = true, runId = 41, version = 2, runAmount = 8)).blockingGet()

        assertEquals(1, dao.count())
        assertEquals(2L, stored("same").version)
        assertEquals(8f, stored("same").runAmount, 0f)
    }

    @Test
    fun theLatestRunsAreAllOfThemWhenNoMoreAreStored() {
        val cache = WorkoutCache(dao, SharedPrefsManager.getInstance(), signIn("few-runs-user"))
        cache.addNewWorkout(run("older", 2f, start)).blockingGet()
        cache.addNewWorkout(run("newer", 3f, start + 86_400_000L)).blockingGet()

        // Asking for 5 runs when only 2 are stored returns both, newest first.
        assertEquals(listOf("newer", "older"), cache.getWorkout(5).map { it.clientRunId }.toList().blockingGet())
    }

    @Test
    fun aStoredRunWithNoEndTimeIsGivenOneAndUploadedAgain() {
        // A synced row with a begin time but no end time. The cache is built for user id 7 without
        // any sign-in.
        dao.insert(Workout().apply { workoutId = "legacy"; beginTimeStamp = start; isValidRun = true; is_sync = true })
        val cache = WorkoutCache(dao, SharedPrefsManager.getInstance(), 7)

        val entity = cache.getWorkout().blockingFirst()

        // Reading it sets the end time to 1,800,000 ms after the begin time and clears is_sync, so
        // the row is uploaded again.
        assertEquals(start + 1_800_000, entity.endTimeEpoch)
        assertFalse(stored("legacy").is_sync)
    }
}
