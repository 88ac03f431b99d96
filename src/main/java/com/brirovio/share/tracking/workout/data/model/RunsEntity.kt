/*
 * Bundles one network workout record with its optional achievement list and optional list of
 * achieved titles.
 */
package com.brirovio.share.tracking.workout.data.model

import com.brirovio.network.remotes.achievement.AchievementListEntity
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.share.core.sync.worker_classes.title_achievements.model.AchievedTitleEntity

data class RunsEntity(
    val workoutEntity: WorkoutEntity,
    val achievementListEntity: AchievementListEntity?,
    val achievedTitles: List<AchievedTitleEntity>?
)
