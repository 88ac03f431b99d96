/*
 * Creates ViewModels for ViewModelProvider by holding the six dependencies the migration needs and
 * passing them to the requested class's constructor.
 */
package com.brirovio.share.core.sync.migration.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.core.sync.worker_classes.streak.repo.StreakUploadRepository
import com.brirovio.share.core.sync.worker_classes.title_achievements.AchievedTitleRepository
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.repository.WorkoutRepository

class MigrationViewModelFactory(
    private val achievementRepository: AchievementRepository,
    private val achievedTitleRepository: AchievedTitleRepository,
    private val streakUploadRepository: StreakUploadRepository,
    private val workoutRepository: WorkoutRepository,
    private val schedulerProvider: SchedulerProvider,
    private val sharedPrefsManager: SharedPrefsManager
) : ViewModelProvider.Factory {

    /**
     * Uses reflection to find a public constructor taking exactly these six types in this order
     * and calls it with the held instances; a class without that constructor makes getConstructor
     * throw NoSuchMethodException, so this factory only works for classes shaped like
     * MigrationViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(
            AchievementRepository::class.java,
            AchievedTitleRepository::class.java,
            StreakUploadRepository::class.java,
            WorkoutRepository::class.java,
            SchedulerProvider::class.java,
            SharedPrefsManager::class.java
        ).newInstance(
            achievementRepository,
            achievedTitleRepository,
            streakUploadRepository,
            workoutRepository,
            schedulerProvider,
            sharedPrefsManager
        )
    }
}
