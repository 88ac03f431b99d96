/*
 * Hand-written service locator that builds repositories from the application's database, network
 * gateway and shared preferences. The app must call initialize first, because every other method
 * reads fields that are set only there. Each getter builds a new repository on every call, so
 * nothing is cached or shared between callers apart from the captured database, gateway and
 * preferences objects. The workout repository wires together the achievement, title, capping and
 * workout-cache pieces.
 */
package com.brirovio.share.di

import com.brirovio.network.gateway.NetworkGateway
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.core.sync.worker_classes.streak.repo.StreakUploadRepository
import com.brirovio.share.core.sync.worker_classes.title_achievements.AchievedTitleRepository
import com.brirovio.share.db.DbWrapper
import com.brirovio.share.db.WorkoutCache
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.repository.WorkoutPageRunner
import com.brirovio.share.repository.WorkoutRepository
import com.brirovio.share.tracking.capping.repo.CappingRepository
import com.brirovio.share.user.UserDetails
import org.greenrobot.greendao.database.Database

object DependencyContainer {

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if any getter runs before
     * initialize.
     */
    private lateinit var db: Database
    private lateinit var dbWrapper: DbWrapper
    private lateinit var gateway: NetworkGateway
    private lateinit var mainApplication: MainApplication
    private lateinit var prefsManager: SharedPrefsManager

    /**
     * Calling this again replaces all captured references with those of the given application.
     */
    fun initialize(mainApplication: MainApplication) {
        this.mainApplication = mainApplication
        dbWrapper = mainApplication.dbWrapper
        gateway = mainApplication.networkGateway
        prefsManager = SharedPrefsManager.getInstance()
        // The raw greenDAO database is taken from the same wrapper's session, so DAOs and the
        // database share one connection source.
        db = mainApplication.dbWrapper.daoSession.database
    }


    /**
     * The user id is passed in per call, so repositories for different users can exist at the same
     * time.
     */
    fun getAchievementRepository(userId: Long): AchievementRepository {
        return AchievementRepository(
            achievementLocal = dbWrapper.achievedBadgeDao,
            badgeLocal = dbWrapper.badgeDao,
            remote = gateway.achievementApis,
            userId = userId,
            sharedPref = prefsManager,
            database = db
        )
    }

    fun getAchievementTitleRepository(): AchievedTitleRepository {
        return AchievedTitleRepository(
            networkGateway = gateway,
            achievedTitleDao = dbWrapper.achievedTitleDao,
            categoryDao = dbWrapper.categoryDao,
            titleDao = dbWrapper.titleDao,
            schedulerProvider = DefaultScheduler()
        )
    }

    fun getCappingRepository(): CappingRepository {
        return CappingRepository(prefsManager = prefsManager, gateway.runsApis)
    }

    /**
     * The streak repository gets its own achievement repository built for the same user id.
     */
    fun getStreakUploadRepo(userDetails: UserDetails): StreakUploadRepository {
        return StreakUploadRepository(
            streakApis = gateway.streakApis,
            userDetails = userDetails,
            achievementRepository = getAchievementRepository(userDetails.userId),
            schedulerProvider = DefaultScheduler(),
            prefsManager = prefsManager
        )
    }


    /**
     * A cache is scoped to one user id and is rebuilt on every call.
     */
    private fun getWorkoutCache(userId: Long): WorkoutCache {
        return WorkoutCache(
            dbWrapper.workoutDao,
            SharedPrefsManager.getInstance(),
            userId
        )
    }

    private fun getWorkoutPageRunner(): WorkoutPageRunner {
        return WorkoutPageRunner(
            DefaultScheduler(),
            gateway.runsApis
        )
    }


    /**
     * A single call builds a fresh achievement repository, title repository, capping repository,
     * page runner and cache, all bound to the given user's id where needed.
     */
    fun getWorkoutRepository(userDetails: UserDetails): WorkoutRepository {
        return WorkoutRepository(
            remote = gateway.runsApis,
            cache = getWorkoutCache(userDetails.userId),
            pageRunner = getWorkoutPageRunner(),
            googleAnalyticsEvent = GoogleAnalyticsEvent.getInstance(),
            achievementRepository = getAchievementRepository(userDetails.userId),
            achievedTitleRepository = getAchievementTitleRepository(),
            cappingRepository = getCappingRepository(),
            sharedPrefsManager = prefsManager

        )
    }

}
