/*
 * A plain holder with no serialized names; userAchievements is non-null and starts empty, while
 * the profile and the plan may stay null.
 */
package com.brirovio.share.profile.model

import com.brirovio.network.remotes.user.Subscription

/** Another user's profile (api/v1.1/publicprofile/): the profile, the badges won and the plan. */
class PublicUserProfile {
    var userProfile: UserProfile? = null
    var userAchievements: ArrayList<UserAchievement> = ArrayList()
    var subscription: Subscription? = null
}
