/*
 * Plain model of one top contributor to a cause: identity, pictures, amount raised and
 * subscription. Unlike the cause models, it is not Serializable.
 */
package com.brirovio.share.core.cause.model

import com.brirovio.network.remotes.user.Subscription
import com.brirovio.share.core.base.UnObfuscable

/**
 * A top contributor of a cause, as HallOfFameMapper builds it.
 */
class HallOfFameUsers : UnObfuscable {
    var userId: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var profilePic: String? = null
    var socialThumbUrl: String? = null
    var totalRaisedAmount: Long = 0
    var subscription: Subscription? = null
}
