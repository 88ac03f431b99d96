/*
 * Implements the achievement remote on top of the achievement service. Reads turn the service's
 * schema list into entities. Writes serialize the entities into a JSON request body and turn the
 * per-item reply into update results. Each direction swaps between non-null entity defaults and
 * nullable schema fields, so the two mappers must stay symmetric.
 */
package com.brirovio.network.remotes.achievement

import com.google.gson.Gson
import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.AchievementService
import com.brirovio.network.schema.AchievementSchema
import com.brirovio.network.schema.UpdateAchievementResponseSchema

import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AchievementRemoteImpl(
        private val endpoint:AchievementService
): AchievementRemote{
    override fun postAchievements(
            achievementList: AchievementListEntity
    ): Single<List<UpdatedInfoEntity>> {
        // The request body is built eagerly before the call. A null response ends the stream with
        // NetworkException; otherwise each reply element maps to one update result.
        return endpoint.postAchievements(achievementList.toAchievementSchema())
                .map { it?.toAchievementUpdateList() ?: throw NetworkException() }
    }

    override fun getAchievements(): Single<AchievementListEntity> {
        // A null schema list becomes a NetworkException error rather than an empty entity list.
        return endpoint.getAchievements()
                .map { l -> l?.toAchievementList() ?: throw NetworkException() }
    }



    private fun AchievementListEntity.toAchievementSchema(): RequestBody{
        val achievementSchemaList = mutableListOf<AchievementSchema>()
        this.list.forEach{ achievementSchemaList.add(it.toAchievementSchema()) }
        // Default Gson omits null fields, so zeroed ids and blank strings become absent keys in
        // the JSON rather than 0 or empty values.
        return Gson().toJson(achievementSchemaList).toRequestBody("application/json".toMediaTypeOrNull())
    }

    // Zero ids and blank strings are sent as null
    private fun UserAchievementEntity.toAchievementSchema(): AchievementSchema{
        // For example, causeId 0 and causeTitle "  " both go out as null. A real id of 0 is
        // therefore indistinguishable from a missing one.
        return AchievementSchema(
                userId=this.userId,
                causeId= if (this.causeId==0L) null else this.causeId,
                badgeIdInProgress=this.badgeIdInProgress,
                badgeIdAchieved=if (this.badgeIdAchieved==0L) null else this.badgeIdAchieved,
                categoryId= if (this.categoryId==0L) null else this.categoryId,
                parameterCompleted=this.parameterCompleted,
                achievementTime= if (this.achievementTime.isNotBlank()) this.achievementTime else null,
                badgeType=this.badgeType,
                clientAchievementId=this.clientAchievementId,
                badgeIsCompleted=this.badgeIsCompleted,
                serverAchievementId= if (this.serverAchievementId==0L) null else this.serverAchievementId,
                causeTitle= if (this.causeTitle.isNotBlank()) this.causeTitle  else null,
        )
    }
    /**
     * Produces one result per response element in the same order. A null element yields the
     * default result (id -1, not synced, serverId 0) rather than being dropped.
     */
    private fun List<UpdateAchievementResponseSchema?>.toAchievementUpdateList(): List<UpdatedInfoEntity> {
        val result = mutableListOf<UpdatedInfoEntity>()
        for (responseSchema in this) {
            if (responseSchema != null) {
                result.add(responseSchema.toAchievementUpdateEntity())
            } else
                result.add(UpdatedInfoEntity())
        }
        return result
    }

    private fun UpdateAchievementResponseSchema.toAchievementUpdateEntity(): UpdatedInfoEntity {
        // Arguments are positional: clientId fills id, then isSync, then serverId.
        return UpdatedInfoEntity(this.clientId, this.isSync, this.serverId)
    }
}
