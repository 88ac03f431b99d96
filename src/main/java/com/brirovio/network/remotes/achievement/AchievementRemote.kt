/*
 * Declares fetching the achievement list and posting one, each as a single-result Rx stream.
 */
package com.brirovio.network.remotes.achievement

import io.reactivex.Single

interface AchievementRemote {
    fun getAchievements(): Single<AchievementListEntity>
    fun postAchievements(achievementList: AchievementListEntity):
            Single<List<UpdatedInfoEntity>>
}
