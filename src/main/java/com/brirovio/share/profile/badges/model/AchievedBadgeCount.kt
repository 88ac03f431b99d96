package com.brirovio.share.profile.badges.model

/**
 * How many times the user has won a badge.
 */
class AchievedBadgeCount(val count: Long, val badgeId: Long)
