/*
 * Implements BadgeRemote by passing the service's badge Single through, adding only a null check.
 */
package com.brirovio.network.remotes.badge

import com.google.gson.JsonElement
import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.BadgeService

import io.reactivex.Single

class BadgeRemoteImpl(private val endpoints : BadgeService) : BadgeRemote {

    override fun getBadges(): Single<JsonElement> {
        return endpoints.getBadgeData().map {
            // A null body becomes a NetworkException, which reaches subscribers as onError.
            it ?: throw NetworkException()
        }
    }
}
