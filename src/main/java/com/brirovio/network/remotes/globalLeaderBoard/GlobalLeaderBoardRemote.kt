/*
 * Fetches global leaderboard data for an interval and ordering, and a user's rank for an interval.
 */
package com.brirovio.network.remotes.globalLeaderBoard

import io.reactivex.Single

interface GlobalLeaderBoardRemote {
    fun getGlobalLeaderBoardData(
        interval: String, orderBy: String
    ): Single<GlobalLeaderBoardEntity>

    fun getUserGlobalRank(
        interval: String
    ): Single<Long>
}
