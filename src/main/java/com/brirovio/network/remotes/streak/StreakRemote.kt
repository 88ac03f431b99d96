/*
 * Contract for fetching a streak and sending a StreakRequest, each result delivered as an RxJava
 * Single that emits one value or an error.
 */
package com.brirovio.network.remotes.streak

import com.brirovio.network.remotes.streak.model.StreakResponseSchema
import com.brirovio.network.schema.StreakRequest
import com.brirovio.network.schema.StreakSchema

import io.reactivex.Single

interface StreakRemote {

    fun getStreak(): Single<StreakSchema>

    fun putStreak(streak: StreakRequest): Single<StreakResponseSchema>
}
