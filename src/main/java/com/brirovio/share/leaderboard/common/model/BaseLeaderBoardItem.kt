/*
 * Mutable holder, filled either field by field through the empty constructor or all at once
 * through the secondary one; fields left unset stay 0 or null.
 */
package com.brirovio.share.leaderboard.common.model

import com.brirovio.network.remotes.user.Subscription

/**
 * One row of a leaderboard: a team or a user.
 */
class BaseLeaderBoardItem() {
    var id: Long = 0
    var name: String? = null
    var image: String? = null
    var distance: Float = 0f
    var rank: Int = 0
    var amount: Long = 0
    /**
     * Null for team rows and refer rows, and bindRow then hides the paid badge.
     */
    var subscription: Subscription? = null

    constructor(id: Long, name: String?, image: String?, distance: Float, rank: Int, amount: Long,
                subscription: Subscription?) : this() {
        this.id = id
        this.name = name
        this.image = image
        this.distance = distance
        this.rank = rank
        this.amount = amount
        this.subscription = subscription
    }
}
