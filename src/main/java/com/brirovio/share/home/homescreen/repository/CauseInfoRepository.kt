/*
 * Fetches a cause's hall of fame from the remote API and converts each returned list of profile
 * schemas into HallOfFameUsers with HallOfFameMapper, handing the converted list back as an Rx
 * Single.
 */
package com.brirovio.share.home.homescreen.repository

import com.brirovio.network.remotes.cause.CauseRemote
import com.brirovio.network.schema.LiteProfileSchema
import com.brirovio.share.core.cause.HallOfFameMapper
import com.brirovio.share.core.cause.model.HallOfFameUsers
import io.reactivex.Single

class CauseInfoRepository(
    private val causeCardApi: CauseRemote
) {

    fun getHallOfFame(causeId: Long): Single<List<HallOfFameUsers>> {

        val single: Single<List<HallOfFameUsers>> =
            causeCardApi.getHallOfFame(causeId).map { entity: List<LiteProfileSchema> ->
            HallOfFameMapper().mapFromEntity(entity)
        }
        return single

    }
}
