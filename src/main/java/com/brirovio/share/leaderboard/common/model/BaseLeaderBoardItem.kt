package com.brirovio.share.leaderboard.common.model

/**
 * One row of a leaderboard: a team or a user.
 */
class BaseLeaderBoardItem {
    var id: Long = 0
    var name: String? = null
    var image: String? = null
}
