/*
 * Calls ReferralService and turns its wrapped responses into referral entities. Each public method
 * checks the wrapper's code: 200 passes the payload to a private mapper, and any other code fails
 * the Single with a NetworkException built from the code and the error message. The mappers build
 * nested entities and share getProfilePicUrl to turn stored picture names into links.
 */
package com.brirovio.network.remotes.referral

import com.brirovio.network.NetworkException
import com.brirovio.network.remotes.cause.UserLiteProfileEntity
import com.brirovio.network.retrofit.services.ReferralService
import com.brirovio.network.schema.ReferralLeaderboardDataSchema
import com.brirovio.network.schema.ReferralLeaderboardSchema
import com.brirovio.network.schema.ReferralVerificationDetailsRequest
import com.brirovio.network.schema.ReferredFriendSchema
import com.brirovio.network.schema.ReferrerDetailsSchema
import io.reactivex.Single

class ReferralRemoteImpl(private val referralEndpoints: ReferralService) : ReferralRemote {

    override fun verifyReferrerCode(details: ReferralVerificationDetailsRequest): Single<ReferrerEntity> {
        return referralEndpoints.verifyReferralCode(details).map { response ->
            when (response.code) {
                // On 200 the referrer entity takes its code from the request, not the response; a
                // null payload makes the lambda return null, which RxJava's map reports as an
                // error.
                200 -> response.response?.let { toReferrer(it, details.referralCode) }
                else -> throw NetworkException(response.code, response.error.message)
            }
        }
    }

    override fun getReferralLeaderBoard(referralProgramInt: Int): Single<ReferralPerformanceEntity> {
        // Uses the same code check as verifyReferrerCode; the program number goes to the service
        // unchanged.
        return referralEndpoints.getReferralLeaderBoard(referralProgramInt).map { response ->
            when (response.code) {
                200 -> response.response?.let { toReferralLeaderBoard(it) }
                else -> throw NetworkException(response.code, response.error.message)
            }
        }
    }

    override fun getReferredFriendDetails(): Single<List<ReferredFriendEntity>> {
        return referralEndpoints.getReferredFriendDetails().map { response ->
            when (response.code) {
                200 -> response.response?.let { toReferredFriendsList(it) }
                else -> throw NetworkException(response.code, response.error.message)
            }
        }
    }

    /**
     * Maps each schema in input order; an empty list gives an empty list.
     */
    private fun toReferredFriendsList(schemas: List<ReferredFriendSchema>): List<ReferredFriendEntity> {
        val referredFriendList = mutableListOf<ReferredFriendEntity>()
        schemas.forEach {
            referredFriendList.add(toReferredFriend(it))
        }
        return referredFriendList
    }

    /**
     * Fields pass through unchanged except the picture, which becomes a full link or an empty
     * string.
     */
    private fun toReferredFriend(schema: ReferredFriendSchema) : ReferredFriendEntity {
        return ReferredFriendEntity(
            schema.userId,
            schema.firstName,
            schema.lastName,
            getProfilePicUrl(schema.profilePicture),
            schema.socialThumb,
            schema.mealsShared,
            schema.dateJoined
        )
    }

    private fun toReferrer(schema: ReferrerDetailsSchema, code: String?): ReferrerEntity {
        return ReferrerEntity(
            schema.referrerUserId,
            schema.referrerName,
            schema.referrerSocialThumb,
            getProfilePicUrl(schema.referrerProfilePicture),
            code
        )
    }

    /**
     * Arguments are matched by position, so totalChangemakers fills totalUsers; the all-time and
     * this-month leaderboards go through the same converter.
     */
    private fun toReferralLeaderBoard(schema: ReferralLeaderboardSchema): ReferralPerformanceEntity {
        return ReferralPerformanceEntity(
            schema.totalMealsShared,
            schema.mealsSharedThisMonth,
            schema.totalChangemakers,
            toLeaderBoard(schema.leaderboardData),
            toLeaderBoard(schema.leaderboardDataThisMonth)
        )
    }

    private fun toLeaderBoard(schemas: List<ReferralLeaderboardDataSchema>): List<TopReferralEntity> {
        val leaderBoard = mutableListOf<TopReferralEntity>()
        schemas.forEach {
            leaderBoard.add(toTopReferral(it))
        }
        return leaderBoard
    }

    private fun toTopReferral(schema: ReferralLeaderboardDataSchema): TopReferralEntity {
        // Splits on single spaces: "Ada Lovelace King" gives first name Ada and last name Lovelace
        // and drops King; "Ada" gives last name "", and a double space between words also leaves
        // the last name empty.
        val names = schema.userName.split(" ", ignoreCase = true)
        return TopReferralEntity(
            UserLiteProfileEntity(
                schema.userId,
                names[0],
                names.getOrElse(1) { "" },
                getProfilePicUrl(schema.profilePicture),
                schema.socialThumb
            ),
            schema.rank.toInt(),
            schema.mealsShared
        )
    }

    /**
     * The base prefix is joined first and then discarded when the picture is null or empty:
     * "a.jpg" gives the prefixed link, while null or "" gives "" rather than the prefix followed
     * by "null".
     */
    private fun getProfilePicUrl(profilePicture: String?): String {
        return ("https://userfiles.example/" + profilePicture).takeIf {
            !profilePicture.isNullOrEmpty()
        } ?: ""
    }
}
