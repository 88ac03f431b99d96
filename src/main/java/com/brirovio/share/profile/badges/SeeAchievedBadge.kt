/*
 * Callback contract through which badge lists hand a tapped badge's id and type to their host.
 */
package com.brirovio.share.profile.badges

/** A screen that opens the details of a badge picked in an achievements list. */
interface SeeAchievedBadge {
    fun showBadgeDetails(badgeId: Long, badgeType: String?)
}
