/*
 * Calls the global leaderboard service and maps its responses into entities, throwing
 * NetworkException with the response code whenever the code is not 200. The leaderboard path turns
 * each schema row into a TopUserEntity built from a user lite profile, an optional subscription
 * and a rank.
 */
package com.brirovio.network.remotes.globalLeaderBoard

import com.brirovio.network.NetworkException
import com.brirovio.network.remotes.cause.UserLiteProfileEntity
import com.brirovio.network.remotes.teams.TopUserEntity
import com.brirovio.network.remotes.user.Subscription
import com.brirovio.network.retrofit.services.GlobalLeaderBoardService
import com.brirovio.network.schema.GlobalLeaderBoardSchema
import com.brirovio.network.schema.LeaderBoardDataSchema
import io.reactivex.Single

class GlobalLeaderBoardRemoteImpl(private val leaderBoardApis: GlobalLeaderBoardService) :
    GlobalLeaderBoardRemote {

    override fun getGlobalLeaderBoardData(
        interval: String,
        orderBy: String
    ): Single<GlobalLeaderBoardEntity> {
        return leaderBoardApis.getGlobalLeaderboardData(interval, orderBy)
            .map {
                when {
                    it == null -> null
                    it.code != 200 -> {
                        // Leaderboard errors carry the server's message from the response body.
                        throw NetworkException(code = it.code, message = it.error.message)
                    }
                    else -> it.response?.toGlobalLeaderBoard()
                }
            }
    }

    override fun getUserGlobalRank(interval: String): Single<Long> {
        return leaderBoardApis.getUserGlobalRank(interval)
            .map {
                when {
                    // Unlike the leaderboard call, a rank error carries a fixed message instead of
                    // the server's.
                    it.code != 200 -> {
                        throw NetworkException(
                            code = it.code,
                            message = "Unhandled exception for user rank"
                        )
                    }
                    else -> {
                        it.response?.userRank
                    }
                }
            }
    }

    /**
     * Keeps the schema rows in the server's order, so list position matches the response.
     */
    private fun GlobalLeaderBoardSchema.toGlobalLeaderBoard() = GlobalLeaderBoardEntity(
        count = this.count,
        leaderBoardListEntity = this.leaderBoardSchemaList.map { it.toTopProfile() }
    )

    private fun LeaderBoardDataSchema.toTopProfile(): TopUserEntity {
        // Subscription stays null when the row has none; otherwise only its end time and type are
        // copied.
        val sub = if (subscription == null) null else {
            Subscription(
                endTime = subscription.endTime, type = subscription.type
            )
        }
        // The user id becomes a Long, distance a Double and amount an Int for totalRaised, and the
        // row's ranking becomes the entry rank.
        return TopUserEntity(
            userEntity = UserLiteProfileEntity(
                id = userId.toLong(), firstName = firstName,
                lastName = lastName, profilePicture = getProfilePicUrl(profilePicture),
                socialThumb = socialThumb, totalDistance = distance.toDouble(), totalRaised = amount.toInt(),
                subscription = sub
            ),
            rank = ranking
        )
    }

    private fun getProfilePicUrl(profilePictureUrl: String?): String {
        // Picture paths are relative to the user files base url; no picture gives an empty url
        return "https://userfiles.example/$profilePictureUrl"
            .takeIf {
                // The url is built before this check, so a null path would give a string ending in
                // null; takeIf discards it, so null or empty gives an empty string while a.jpg
                // gives the base url followed by a.jpg.
                !profilePictureUrl.isNullOrEmpty()
            } ?: ""
    }
}
