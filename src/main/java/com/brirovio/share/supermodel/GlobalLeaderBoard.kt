/*
 * Wraps one required list of TopUser entries, with no default value.
 */
package com.brirovio.share.supermodel

data class GlobalLeaderBoard(
    val leaderBoardList: List<TopUser>
)
