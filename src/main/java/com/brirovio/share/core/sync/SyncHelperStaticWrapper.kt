/*
 * Adapts the static SyncHelper calls to the SyncRepository interface, so callers can depend on an
 * instance that can be passed around or replaced. Each method forwards directly to the SyncHelper
 * call of the same name, with no added state, threading or error handling, so ordering and
 * failures are left entirely to SyncHelper.
 */
package com.brirovio.share.core.sync

import com.brirovio.share.tracking.workout.data.model.FraudData

class SyncHelperStaticWrapper : SyncRepository {

    /**
     * The FraudData argument is handed through unchanged.
     */
    override fun pushFraudData(data: FraudData) {
        SyncHelper.pushFraudData(data)
    }

    override fun getCharityOverview() {
        SyncHelper.getCharityOverview()
    }

    override fun getAchievedBadged() {
        SyncHelper.getAchievedBadged()
    }

    override fun getAchievedTitle() {
        SyncHelper.getAchievedTitle()
    }

    override fun uploadStreak() {
        SyncHelper.uploadStreak()
    }

    override fun uploadAchievement() {
        SyncHelper.uploadAchievement()
    }

    override fun uploadAchievementTitle() {
        SyncHelper.uploadAchievementTitle()
    }

    override fun oneTimeUploadUserData() {
        SyncHelper.oneTimeUploadUserData()
    }

    override fun uploadPendingWorkout() {
        SyncHelper.uploadPendingWorkout()
    }

    override fun updateLeagueboardData() {
        SyncHelper.updateLeagueboardData()
    }

    override fun syncBadgesData() {
        SyncHelper.syncBadgesData()
    }

    override fun syncComments() {
        SyncHelper.syncComments()
    }
}
