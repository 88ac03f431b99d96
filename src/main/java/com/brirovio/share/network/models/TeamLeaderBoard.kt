package com.brirovio.share.network.models

import com.brirovio.network.remotes.user.Subscription

/**
 * A team's leaderboard: its members in ranking order, and how many there are.
 */
class TeamLeaderBoard {
    var count: Long = 0
    var membersList: ArrayList<MemberDetails>? = null

    class MemberDetails {
        var id: Int = 0
        var ranking: Int = 0
        var firstName: String? = null
        var lastName: String? = null
        var imageUrl: String? = null
        var profilePictureUrl: String? = null
        var gender: String? = null
        var distance: Float = 0f
        var amount: Float = 0f
        var subscription: Subscription? = null
    }
}
