/*
 * Holds a referred friend's profile data; profilePicture is a full link or empty when built by
 * ReferralRemoteImpl.
 */
package com.brirovio.network.remotes.referral

data class ReferredFriendEntity(
    val userId: Int,
    val firstName: String?,
    val lastName: String?,
    val profilePicture: String?,
    val socialThumb: String?,
    val mealsShared: Int,
    val dateJoined: String?
)
