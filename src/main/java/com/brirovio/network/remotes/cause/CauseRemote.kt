/*
 * Declares two Rx Single lookups: the causes for a team id, and the profile list for a cause id.
 */
package com.brirovio.network.remotes.cause

import com.brirovio.network.schema.CauseSchema
import com.brirovio.network.schema.LiteProfileSchema

import io.reactivex.Single

interface CauseRemote {

    fun getCauses(teamId: Int): Single<CauseSchema>

    fun getHallOfFame(causeId: Long): Single<List<LiteProfileSchema>>

}
