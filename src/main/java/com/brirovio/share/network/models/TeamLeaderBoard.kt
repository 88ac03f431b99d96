/*
 * Holds one team's leaderboard: a count and the members in membersList, each with ranking, names,
 * pictures, gender, distance, amount and subscription. count is a separate field from the list,
 * and every value stays at zero or null until it is filled.
 */
package com.brirovio.share.network.models

import com.brirovio.network.remotes.user.Subscription
import com.brirovio.share.core.base.UnObfuscable

/**
 * The members of one league team by rank (TeamLeaderBoardMapper).
 */
class TeamLeaderBoard : UnObfuscable {
    var count: Long = 0
    var membersList: ArrayList<MemberDetails>? = null

    class MemberDetails {
        var id = 0
        var ranking = 0
        var firstName: String? = null
        var lastName: String? = null
        var imageUrl: String? = null
        var profilePictureUrl: String? = null
        var gender: String? = null
        var distance = 0f
        var amount = 0f
        var subscription: Subscription? = null
    }
}
