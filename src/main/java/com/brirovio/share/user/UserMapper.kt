/*
 * Converts a network user-detail schema into a UserDetails model, implementing the entity-to-model
 * direction of EntityMapper. Token fields come from tokenSchemaDetails and everything else from
 * userDetailSchemaItem. Nested optional objects (referrer, distance and amount totals,
 * subscription) are unwrapped with null handling, so absent parts become defaults or null rather
 * than throwing.
 */
package com.brirovio.share.user

import com.brirovio.network.remotes.user.Subscription
import com.brirovio.network.schema.UserDetailSchema
import com.brirovio.share.referProgram.model.ReferrerDetails
import com.brirovio.share.utils.EntityMapper

class UserMapper: EntityMapper<UserDetailSchema, UserDetails> {
  override fun mapFromEntity(entity: UserDetailSchema): UserDetails {
    val userDetails = UserDetails().apply {
      accessToken = entity.tokenSchemaDetails.accessToken
      refreshToken = entity.tokenSchemaDetails.refreshToken
      signUp = entity.userDetailSchemaItem.signUp
      authToken = entity.userDetailSchemaItem.authToken
      setNewUser(entity.userDetailSchemaItem.userJoinedAfterSmcStart)
      // A ReferrerDetails is always created, so referrerDetails is never null; when the schema has
      // no referrer, the safe call skips the block and the object keeps its defaults.
      referrerDetails = ReferrerDetails().also {
        // Inside apply the unqualified names resolve to the schema's referrer, while it is the new
        // ReferrerDetails being filled.
        entity.userDetailSchemaItem.referrerDetails?.apply {
          it.referalId = referrerUserId
          it.referalName = referrerName
          it.referrerSocialThumb = referrerSocialThumb
          it.referrerProfilePicture = referrerProfilePicture
        }
      }
      leagueId = entity.userDetailSchemaItem.leagueId
      teamId = entity.userDetailSchemaItem.teamCode
      userId = entity.userDetailSchemaItem.userId
      firstName = entity.userDetailSchemaItem.firstName
      lastName = entity.userDetailSchemaItem.lastName
      genderUser = entity.userDetailSchemaItem.genderUser
      email = entity.userDetailSchemaItem.email
      profilePicture = entity.userDetailSchemaItem.profilePicture
      phoneNumber = entity.userDetailSchemaItem.phoneNumber
      myReferCode = entity.userDetailSchemaItem.myReferCode
      referCodeUsed = entity.userDetailSchemaItem.referCodeUsed
      address = entity.userDetailSchemaItem.address
      mealsShared = entity.userDetailSchemaItem.mealsShared
      locality_user = entity.userDetailSchemaItem.localityUser
      city = entity.userDetailSchemaItem.city
      state = entity.userDetailSchemaItem.state
      country = entity.userDetailSchemaItem.country
      socialThumb = entity.userDetailSchemaItem.socialThumb
      birthday = entity.userDetailSchemaItem.birthday
      bodyHeight = entity.userDetailSchemaItem.bodyHeight
      bodyWeight = entity.userDetailSchemaItem.bodyWeight
      dateJoined = entity.userDetailSchemaItem.dateJoined
      fcmToken = entity.userDetailSchemaItem.fcmToken
      bio = entity.userDetailSchemaItem.bio
      freshchatRestoreId = entity.userDetailSchemaItem.freshchatRestoreId
      // When the nested totals object is absent, the elvis operator substitutes 0, so these two
      // totals are never null.
      totalDistance = entity.userDetailSchemaItem.totalDistance?.totalDistance ?: 0f
      totalAmount = entity.userDetailSchemaItem.totalAmount?.totalAmount ?: 0
      streakGoalID = entity.userDetailSchemaItem.streakGoalId
      reminderTime = entity.userDetailSchemaItem.reminderTime
      bodyHeightUnit = entity.userDetailSchemaItem.bodyHeightUnit
      title1 = entity.userDetailSchemaItem.achievedTitle1
      title2 = entity.userDetailSchemaItem.achievedTitle2
      // Subscription stays null when the schema has none; otherwise a new Subscription is built
      // from its end time and type.
      subscription = entity.userDetailSchemaItem.subscription?.let {
        Subscription(
          it.endTime,
          it.type)
      }
    }

    return userDetails
  }

}
