/*
 * A plain mutable holder with no logic and no serialized names; numbers default to 0 and texts to
 * null until the mapper sets them.
 */
package com.brirovio.share.profile.model

/**
 * A user's public profile as the profile screen shows it (mapped from UserProfileSchema by
 * UserProfileMapper).
 */
class UserProfile {
    var userId: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var genderUser: String? = null
    var email: String? = null
    var profilePicture: String? = null
    var phoneNumber: String? = null
    var totalWorkouts: Double = 0.0
    var totalDistance: Double = 0.0
    var totalAmount: Double = 0.0
    var socialThumb: String? = null
    var birthday: String? = null
    var maxStreak: Int = 0
    var currentStreak: Int = 0
    var achievedTitle1: Long = 0
    /**
     * Nullable, unlike achievedTitle1, which reads 0 when unset.
     */
    var achievedTitle2: Long? = null
    var userBio: String? = null
    var mealsShared: Int = 0
}
