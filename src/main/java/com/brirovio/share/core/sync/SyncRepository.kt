/*
 * Groups the sync operations as calls that return Unit, so any result reaches callers by other
 * means, not as a return value.
 */
package com.brirovio.share.core.sync

import com.brirovio.share.tracking.workout.data.model.FraudData

interface SyncRepository {

    fun pushFraudData(data: FraudData)

    fun getCharityOverview()

    fun getAchievedBadged()

    fun getAchievedTitle()

    fun uploadStreak()

    fun uploadAchievement()

    fun uploadAchievementTitle()

    fun oneTimeUploadUserData()

    fun uploadPendingWorkout()

    fun updateLeagueboardData()

    fun syncBadgesData()

    fun syncComments()
}
