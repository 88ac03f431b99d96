/*
 * Builds a streak upload request from the current user's streak fields and a stored migration
 * flag, then sends it through the streak remote with the call subscribed on the IO scheduler. When
 * the server response carries badges, they are converted to achievements and handed to the
 * achievement repository for local storage. The response is then passed on to the caller
 * unchanged.
 */
package com.brirovio.share.core.sync.worker_classes.streak.repo

import com.brirovio.network.remotes.achievement.toAchievementList
import com.brirovio.network.remotes.streak.StreakRemote
import com.brirovio.network.remotes.streak.model.StreakResponseSchema
import com.brirovio.network.schema.StreakRequest
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.user.UserDetails
import io.reactivex.Single
import timber.log.Timber

class StreakUploadRepository(private val streakApis: StreakRemote,
                             private val userDetails: UserDetails,
                             private val achievementRepository: AchievementRepository,
                             private val schedulerProvider: SchedulerProvider,
                             private val prefsManager: SharedPrefsManager) {

  fun postStreakData(): Single<StreakResponseSchema>{
          val streakRequest = StreakRequest(userDetails.streakCount,
                  userDetails.streakAchievedDate, userDetails.streakMaxCount,
                  userDetails.isStreakAdded, prefsManager.getBoolean("MIGRATION_REQUIRED ", true))
          Timber.v("Syncing user streak with data %s", streakRequest.toString())
          val apiObservable: Single<StreakResponseSchema> = streakApis.putStreak(streakRequest)
                  .subscribeOn(schedulerProvider.io())
          // The local badge update runs inside map, so it happens once per successful response
          // before the caller sees it, and any exception thrown there turns the Single into an
          // error.
          return apiObservable.map { streakResponseSchema ->
              if (streakResponseSchema.badges != null) {
                  achievementRepository.updateDataLocally(streakResponseSchema.badges?.toAchievementList())
              }
             streakResponseSchema
          }
  }


}
