/*
 * Forwards each StreakRemote call to the StreakService endpoint and turns a null response into a
 * NetworkException error on the returned Single.
 */
package com.brirovio.network.remotes.streak

import com.brirovio.network.NetworkException
import com.brirovio.network.remotes.streak.model.StreakResponseSchema
import com.brirovio.network.retrofit.services.StreakService
import com.brirovio.network.schema.StreakRequest
import com.brirovio.network.schema.StreakSchema

import io.reactivex.Single

class StreakRemoteImpl(
        private val endpoint: StreakService
) : StreakRemote {

    override fun getStreak(): Single<StreakSchema> {
        // Throwing inside map makes the Single signal onError rather than pass null downstream.
        return endpoint
                .getStreak()
                .map { response ->
                    response ?: throw NetworkException()
                }
    }

    override fun putStreak(streak: StreakRequest): Single<StreakResponseSchema> {
        // The request is converted with getRequestParam before sending, and a null reply fails the
        // same way as in getStreak.
        return endpoint
                .putStreak(streak.getRequestParam())
                .map { response ->
                    response ?: throw NetworkException()
                }

    }
}
