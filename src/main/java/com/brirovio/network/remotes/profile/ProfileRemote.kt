/*
 * Declares the profile network calls: a public profile by user id, a charity overview, and an
 * upload of fraud data as a raw request body.
 */
package com.brirovio.network.remotes.profile

import com.google.gson.JsonElement
import com.brirovio.network.schema.PublicProfileSchema
import io.reactivex.Single
import okhttp3.RequestBody

interface ProfileRemote {
    fun getPublicProfile(userId: Long): Single<PublicProfileSchema>
    fun getCharityOverview(): Single<JsonElement?>
    fun sendFraudData(fraudData: RequestBody): Single<JsonElement?>
}
