/*
 * Passes each profile call straight to ProfileService, adding only a null check on the charity
 * overview response.
 */
package com.brirovio.network.remotes.profile

import com.google.gson.JsonElement
import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.ProfileService
import com.brirovio.network.schema.PublicProfileSchema
import io.reactivex.Single
import okhttp3.RequestBody

class ProfileRemoteImpl(private val profileEndpoints: ProfileService) : ProfileRemote {
    override fun getPublicProfile(userId: Long): Single<PublicProfileSchema> {
        return profileEndpoints.getPublicProfile(userId)
    }

    override fun getCharityOverview(): Single<JsonElement?> {
        return profileEndpoints.getCharityOverview()
            .map {
                // A null body fails the Single with NetworkException instead of emitting null, so
                // subscribers get an error rather than a null value despite the nullable type.
                it ?: throw NetworkException()
            }
    }

    override fun sendFraudData(fraudData: RequestBody): Single<JsonElement?> {
        return profileEndpoints.sendFraudData(fraudData)
    }
}
