/*
 * Runs a one-time data migration as a single RxJava chain and exposes its progress and outcome
 * through LiveData for the UI to observe. performMigration first uploads unsynced achievements,
 * titles, streak data and pending workouts. It then deletes local achievements and titles and
 * refetches both from the server, and each step starts only after the previous one succeeds. Every
 * step after the first increments the shared completedSteps counter through updateProgress, and
 * log reports each step to analytics. onCleared clears the CompositeDisposable that holds the
 * subscription.
 */
package com.brirovio.share.core.sync.migration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.core.sync.migration.MigrationStatus
import com.brirovio.share.core.sync.worker_classes.streak.repo.StreakUploadRepository
import com.brirovio.share.core.sync.worker_classes.title_achievements.AchievedTitleRepository
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.repository.WorkoutRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.HashMap

class MigrationViewModel(
    private val achievementRepository: AchievementRepository,
    private val achievedTitleRepository: AchievedTitleRepository,
    private val streakUploadRepository: StreakUploadRepository,
    private val workoutRepository: WorkoutRepository,
    private val schedulerProvider: SchedulerProvider,
    private val sharedPrefsManager: SharedPrefsManager
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val _progressPercentage = MutableLiveData<Int>()
    val progressPercentage: LiveData<Int> = _progressPercentage

    private val _migrationStatus = MutableLiveData<MigrationStatus>()
    val migrationStatus: LiveData<MigrationStatus> = _migrationStatus

    /**
     * A successful run calls updateProgress eight times (steps 2 to 8 plus completion), so the
     * last call gives exactly 100; step 1 does not call it.
     */
    private val totalSteps = 8
    private var completedSteps = 0

    // Uploads unsynced local data, clears local achievements and titles, then refetches them from the server
    fun performMigration() {
        // Reset so each run's percentages start from zero again instead of climbing past 100.
        completedSteps = 0
        // The defer wrappers make each step's logging, progress update and repository call happen
        // when the chain reaches that step, not when the chain is built.
        val migrationTask = Completable.defer {
            log("Step 1: Posting achievements...")
            _migrationStatus.postValue(MigrationStatus.IN_PROGRESS)
            achievementRepository.postAllUnSyncedAchievements()
        }.subscribeOn(schedulerProvider.io())
            .andThen(Single.defer {
            log("Step 2: Posting titles...")
            updateProgress()
            // A null result is replaced by an empty JsonObject, so the Single still emits and the
            // chain moves on to the streak upload.
            achievedTitleRepository.postAchievedTitles() ?: Single.just(JsonObject())
        }.subscribeOn(schedulerProvider.io()))

            .flatMap {
                log("Step 3: Posting streak...")
                updateProgress()
                streakUploadRepository.postStreakData()
            }
            .flatMapCompletable {
                Completable.defer {
                    log("Step 4: Syncing pending workouts...")
                    updateProgress()
                    workoutRepository.syncPendingWorkouts()
                }
            }
            .doOnComplete {
                // These deletes run in doOnComplete, so local data is wiped only after every
                // upload has succeeded; an exception thrown here goes to the error handler, and
                // the refetch steps are skipped.
                log("Step 5: Deleting all achievements...")
                updateProgress()
                achievementRepository.deleteAllAchievements()

                log("Step 6: Deleting all achieved titles...")
                updateProgress()
                achievedTitleRepository.deleteAllAchievements()
            }
            .andThen(Completable.defer {
                log("Step 7: Getting achievements...")
                updateProgress()
                achievementRepository.fetchAchievement()
            })

            .andThen(Single.defer {
                log("Step 8: Getting titles...")
                updateProgress()
                // The fetched titles are written to the database inside map, so the value reaching
                // the success handler is whatever syncTitlesToDatabase returns.
                achievedTitleRepository.getTitlesFromApi().map { titles ->
                    achievedTitleRepository.syncTitlesToDatabase(titles)
                }
            })
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    log("Migration process completed.")
                    // This eighth call gives 8*100/8 = 100; earlier values are cut by integer
                    // division, e.g. after three calls 300/8 = 37.
                    updateProgress()
                    _migrationStatus.postValue(MigrationStatus.COMPLETE)
                    sharedPrefsManager.setBoolean("MIGRATION_REQUIRED ", false)
                }, { error ->
                    Timber.e(error, "Migration error occurred")
                    _migrationStatus.postValue(MigrationStatus.ERROR)
                    val extras = HashMap<String, Any>()
                    // The analytics event is sent only when the error has a message; an error with
                    // a null message still sets ERROR but reports nothing.
                    error.message?.let {
                        extras.put("message", it)
                        extras.put("stacktrace", error.stackTraceToString())
                        GoogleAnalyticsEvent
                            .getInstance()
                            .sendUserActionEvent(Events.MIGRATION_ERROR, extras)
                    }
                }
            )

        compositeDisposable.add(migrationTask)
    }

    private fun updateProgress() {
        completedSteps++
        val progress = (completedSteps * 100) / totalSteps
        _progressPercentage.postValue(progress)
    }

    private fun log(message: String) {
        Timber.v(message)
        // Each logged step also sends a MIGRATION_STEP event carrying the step text.
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.MIGRATION_STEP, message)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the running chain, so later steps and callbacks do not run after the ViewModel
        // is cleared.
        compositeDisposable.clear()
    }
}
