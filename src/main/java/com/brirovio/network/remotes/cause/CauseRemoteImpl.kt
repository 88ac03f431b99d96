/*
 * Fulfils both cause lookups through the cause service; only the causes query builds parameters
 * and gets one retry.
 */
package com.brirovio.network.remotes.cause

import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.CauseService
import com.brirovio.network.schema.CauseSchema
import com.brirovio.network.schema.LiteProfileSchema

import io.reactivex.Single

import java.util.HashMap

class CauseRemoteImpl(private val endpoint: CauseService) : CauseRemote {

    override fun getHallOfFame(causeId: Long): Single<List<LiteProfileSchema>> {
        return endpoint.getHallOfFame(causeId)
    }

    override fun getCauses(teamId: Int): Single<CauseSchema> {
        val params = HashMap<String, String>()
        // A team id of zero or below sends an empty map, so no team filter is applied.
        if (teamId > 0) {
            params["team_id"] = teamId.toString()
        }
        // A missing body is reported as a network error
        return endpoint.getCauses(params).map {
            // A null body fails as NetworkException; the retry(1) below resubscribes once on any
            // error.
            it ?: throw NetworkException()
        }.retry(1)
    }

}
