/*
 * Serves the global leaderboard for the selected interval, first from a SharedPrefsManager cache
 * and then from GlobalLeaderBoardRemote. The interval lives in the stored UserRankDetails object,
 * which getInterval reads and setInterval replaces, and it both keys the cache and is sent with
 * the request. Each network result is mapped from entity types to model types. The current user's
 * rank is then written back into UserRankDetails, and the list is cached under the interval before
 * subscribers receive it.
 */
package com.brirovio.share.repository

import com.google.gson.reflect.TypeToken
import com.brirovio.network.remotes.cause.UserLiteProfileEntity
import com.brirovio.network.remotes.globalLeaderBoard.GlobalLeaderBoardEntity
import com.brirovio.network.remotes.globalLeaderBoard.GlobalLeaderBoardRemote
import com.brirovio.network.remotes.teams.TopUserEntity
import com.brirovio.network.remotes.user.Subscription
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.profile.model.UserRankDetails
import com.brirovio.share.supermodel.GlobalLeaderBoard
import com.brirovio.share.supermodel.TopUser
import com.brirovio.share.supermodel.UserLiteProfile

import io.reactivex.Observable

import timber.log.Timber

class GlobalLeaderBoardRepository(private val remote: GlobalLeaderBoardRemote,
                                  private val sharedPreference: SharedPrefsManager,
                                  private val userId: Long) {

    fun getLeaderBoardData(): Observable<List<TopUser>> {
        // concat subscribes to the network source only after the cache source completes, so a
        // subscriber sees any cached list first and then the fresh one. Because fromNetwork() is
        // built here, the request's interval is read when this method is called.
        return Observable.concat(fromCache(), fromNetwork())
    }

    fun getInterval(): String {
        var interval = sharedPreference.getObject("pref_user_rank_details",
                UserRankDetails::class.java)?.interval
        if (interval == null) {
            // A new UserRankDetails supplies the default interval when nothing is stored.
            interval = UserRankDetails().interval
            Timber.v("interval: $interval")
        }
        return interval
    }

    fun setInterval(selectedInterval: String) {
        // The fresh object replaces the whole stored entry, so a rank saved earlier is not carried
        // over.
        val userRankDetails = UserRankDetails()
        userRankDetails.interval = selectedInterval
        Timber.v("interval: $userRankDetails")
        sharedPreference.setObject("pref_user_rank_details", userRankDetails)
    }

    private fun fromCache(): Observable<List<TopUser>> {
        return Observable.fromCallable {
            // An older cache key is cleared on every read; the data itself comes from a different
            // key.
            sharedPreference.removeKey("pref_global_leader_board_cached_data_new")

            val cachedLeaderBoardData = sharedPreference.getCollection<Map<String, List<TopUser>>>("pref_global_leader_board_data",
                    object : TypeToken<Map<String, List<TopUser>>>() {}.type)

            // Yields the list for the current interval, or an empty list when the map or that
            // entry is absent.
            cachedLeaderBoardData?.let {
                it[getInterval()]?.let {
                    return@fromCallable it
                }
            }
            return@fromCallable listOf<TopUser>()
        }
                // Emit nothing when the current interval has no cached entries
                .filter { it.isNotEmpty() }
    }

    private fun fromNetwork(): Observable<List<TopUser>> {
        return remote.getGlobalLeaderBoardData(getInterval(), orderByMetric)
                .map {
                    val leaderboardList = it.toGlobalLeaderBoard().leaderBoardList

                    // Both cache writes happen while mapping, before the list reaches subscribers;
                    // the user's rank is saved first.
                    leaderboardList?.let {
                        saveUserDetailsToCache(leaderboardList)
                    }

                    leaderboardList?.let {
                        saveLeaderBoardListToCache(leaderboardList)
                    }

                    Timber.v("getGlobalLeaderBoardDataFromNetwork")

                    leaderboardList
                }.toObservable()
    }

    private fun saveLeaderBoardListToCache(leaderboardList: List<TopUser>) {
        val leaderBoardDataInMap: MutableMap<String, List<TopUser>> = mutableMapOf()

        // Only the current interval is written, so any list cached for another interval is
        // dropped. For example, after caching a second interval, the map holds only that key.
        leaderBoardDataInMap.put(getInterval(), leaderboardList)
        sharedPreference.setCollection("pref_global_leader_board_data",
                leaderBoardDataInMap)
    }

    private fun saveUserDetailsToCache(leaderboardList: List<TopUser>) {
        val userRankDetails = sharedPreference.getObject("pref_user_rank_details", UserRankDetails::class.java)
                ?: UserRankDetails()
        leaderboardList.forEach {
            // The rank is set only when an entry matches this repository's userId and the stored
            // interval equals the current one. If the id occurs twice, the last entry wins. The
            // object is saved even when nothing matches.
            if(isUserIdEqualTo(it.user.id) && areIntervalsEqual(getInterval(), userRankDetails.interval)) {
                userRankDetails.rank = it.rank
            }
        }
        sharedPreference.setObject("pref_user_rank_details", userRankDetails)
    }

    private fun areIntervalsEqual(interval: String, intervalInUserDetails: String): Boolean {
        return interval == intervalInUserDetails
    }

    private fun isUserIdEqualTo(userIdInItem: Long): Boolean {
        return userId == userIdInItem
    }


    /**
     * Ordering metric sent with every leaderboard request.
     */
    private val orderByMetric = "amount"

    private fun GlobalLeaderBoardEntity.toGlobalLeaderBoard(): GlobalLeaderBoard {
        return GlobalLeaderBoard(leaderBoardListEntity.toLeaderBoardList())
    }

    private fun List<TopUserEntity>.toLeaderBoardList(): List<TopUser> = map { item ->
        item.toTopUser()
    }

    private fun TopUserEntity.toTopUser(): TopUser =
            TopUser(userEntity.toUser(), rank)

    private fun UserLiteProfileEntity.toUser(): UserLiteProfile {
        // A Subscription is rebuilt only when the entity has one; otherwise null is passed.
        return UserLiteProfile(id, firstName, lastName, profilePicture, socialThumb, totalDistance, totalRaised, subscription?.run {
            Subscription(endTime, type)
        })
    }

}
