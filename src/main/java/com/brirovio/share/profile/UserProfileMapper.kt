/*
 * Converts a network profile schema into the app's UserProfile. Every field is copied one to one
 * except the profile picture, whose stored file name is turned into a full URL, or an empty string
 * when there is none.
 */
package com.brirovio.share.profile

import com.brirovio.network.schema.UserProfileSchema
import com.brirovio.share.profile.model.UserProfile
import com.brirovio.share.utils.EntityMapper

class UserProfileMapper : EntityMapper<UserProfileSchema, UserProfile> {
    override fun mapFromEntity(entity: UserProfileSchema): UserProfile {
        val userProfile = UserProfile()
        userProfile.userId = entity.userId
        userProfile.firstName = entity.firstName
        userProfile.lastName = entity.lastName
        userProfile.genderUser = entity.genderUser
        userProfile.email = entity.email
        // The prefix is added first, and the check below throws the result away when the file name
        // is null or empty. The Elvis operator then turns that null into an empty string, so
        // profilePicture is never null. For example, "a.jpg" gives the prefix plus "a.jpg", while
        // an empty name gives "".
        var imageUrl: String? = "https://storage.example/uploads/" + entity.profilePicture
        if(entity.profilePicture.isNullOrEmpty()){
            imageUrl = null
        }

        userProfile.profilePicture =
            imageUrl ?: ""
        userProfile.phoneNumber = entity.phoneNumber
        userProfile.totalWorkouts = entity.totalWorkouts
        userProfile.totalDistance = entity.totalDistance
        userProfile.totalAmount = entity.totalAmount
        userProfile.socialThumb = entity.socialThumb
        userProfile.birthday = entity.birthday
        userProfile.maxStreak = entity.maxStreak
        userProfile.currentStreak = entity.currentStreak
        userProfile.achievedTitle1 = entity.achievedTitle1
        userProfile.achievedTitle2 = entity.achievedTitle2
        userProfile.userBio = entity.userBio
        userProfile.mealsShared = entity.mealsShared
        return userProfile
    }

}
