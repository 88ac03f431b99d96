/*
 * Pairs a leaderboard total count with its list of ranked users.
 */
package com.brirovio.network.remotes.globalLeaderBoard

import com.brirovio.network.remotes.teams.TopUserEntity

data class GlobalLeaderBoardEntity(
    val count: Long,
    val leaderBoardListEntity: List<TopUserEntity>
)
