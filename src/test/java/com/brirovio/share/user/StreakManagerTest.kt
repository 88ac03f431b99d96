/*
 * Checks StreakManager's daily streak rules against real app state: the user details held by
 * MainApplication and workouts in the local DAO. Each test builds a user from JSON with a 3 km
 * daily goal, optionally inserts today's workouts, and then calls checkStreak or
 * checkForOldStreak. Dates go through DateUtil's dd/MM/yyyy strings, the same form stored in
 * streakAchievedDate.
 */
package com.brirovio.share.user

import androidx.work.WorkManager
import com.brirovio.share.Workout
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.utils.DateUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The streak rules: a day counts once today's km reach the goal, a missed day breaks the streak.
 */
@RunWith(RobolectricTestRunner::class)
class StreakManagerTest {

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val manager = StreakManager(StreakRepository())
    /**
     * A day is taken as 86,400,000 ms, and the result is formatted as the device's calendar date.
     */
    private fun daysAgo(days: Int) = DateUtil().getDateDDMMYYYYFromTimeInMillis(System.currentTimeMillis() - days * 86_400_000L)

    private fun user(streak: Int, lastStreakDay: String) = app.setUserDetails(Gson().fromJson(
        """{"userId":7,"streakCount":$streak,"streakMaxCount":$streak,"streakGoalDistance":3.0,"streakAchievedDate":"$lastStreakDay"}""",
        UserDetails::class.java))

    private fun workoutToday(km: Float) = app.dbWrapper.workoutDao.insert(Workout().apply {
        // The id comes from the distance, so the 2 km and 1 km runs are stored as separate rows,
        // "run-2.0" and "run-1.0".
        workoutId = "run-$km"; distance = km; isValidRun = true; workoutType = "outdoor"
        beginTimeStamp = System.currentTimeMillis() - 60_000; endTimeStamp = System.currentTimeMillis()
    })

    @Test
    fun aDayCountsOnceTheGoalIsReachedAndOnlyOnce() {
        user(4, daysAgo(1))
        workoutToday(2f)
        // 2 km is below the 3 km goal, so the day does not count yet.
        assertFalse(manager.checkStreak("test"))
        assertEquals(4, MainApplication.getUserDetails().streakCount)

        workoutToday(1f)
        // The two runs now total 2 + 1 = 3 km, which meets the goal. The count goes from 4 to 5
        // and the maximum rises with it. Today's date is recorded, so a second check the same day
        // returns false.
        assertTrue(manager.checkStreak("test"))
        assertFalse(manager.checkStreak("test"))
        val details = MainApplication.getUserDetails()
        assertEquals(5, details.streakCount)
        assertEquals(5, details.streakMaxCount)
        assertEquals(daysAgo(0), details.streakAchievedDate)
        // Reaching the goal also enqueues the unique work upload_streak.
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("upload_streak").get().isEmpty())
    }

    @Test
    fun aMissedDayBreaksTheStreak() {
        user(6, daysAgo(3))
        // The last counted day was three days ago, so a day was missed. The count resets to 0 and
        // the maximum of 6 is kept.
        assertFalse(manager.checkStreak("test"))
        assertEquals(0, MainApplication.getUserDetails().streakCount)
        assertEquals(6, MainApplication.getUserDetails().streakMaxCount)
    }

    @Test
    fun aPassiveDayOfASignedOutUserLeavesTheStreakAlone() {
        app.setUserDetails(null)
        // With no user details set, the call must not create any.
        manager.checkForOldStreak(System.currentTimeMillis(), 5f)
        assertNull(MainApplication.getUserDetails())
    }
}
