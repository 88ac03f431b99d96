/*
 * Converts a passive donation network response into a PassiveDonationEntity. Each item in the
 * response's data becomes a new PassiveDonation with its fields copied across one by one, so the
 * donation list keeps the response order. Badges and titles are converted by their own mappers,
 * and the three results are bundled into one entity.
 */
package com.brirovio.share.passive.stepsDonation.mapper

import com.brirovio.network.remotes.achievement.toAchievementList
import com.brirovio.network.schema.PassiveDonationResponseSchema
import com.brirovio.share.core.sync.worker_classes.title_achievements.mapper.AchievedTitleListMapper
import com.brirovio.share.network.models.PassiveDonation
import com.brirovio.share.network.models.PassiveDonationEntity
import com.brirovio.share.utils.EntityMapper

class PassiveDonationMapper: EntityMapper<PassiveDonationResponseSchema, PassiveDonationEntity> {
    /**
     * An empty data list yields an entity with an empty donation list, while badges and titles are
     * still mapped.
     */
    override fun mapFromEntity(entity: PassiveDonationResponseSchema): PassiveDonationEntity {
        val passiveList: ArrayList<PassiveDonation> = ArrayList()
        entity.data.forEach {
            val passiveDonation: PassiveDonation = PassiveDonation()
            passiveDonation.runId = it.runId
            passiveDonation.distance = it.distance
            passiveDonation.causeRunTitle = it.causeRunTitle
            passiveDonation.causeImage = it.causeImage
            passiveDonation.clientRunId = it.clientRunId
            passiveDonation.noOfSteps = it.noOfSteps
            passiveDonation.version = it.version
            passiveDonation.runAmount = it.runAmount
            passiveDonation.isFlag = it.isFlag
            passiveDonation.teamId = it.teamId
            passiveDonation.isDonated = it.isDonated
            passiveDonation.activityType = it.activityType
            passiveDonation.startTimeEpoch = it.startTimeEpoch
            passiveDonation.endTimeEpoch = it.endTimeEpoch
            passiveDonation.causeId = it.causeId
            passiveDonation.isCapped = it.isCapped
            passiveList.add(passiveDonation)
        }
        val badges = entity.badges.toAchievementList()
        // A new title mapper is built on every call, so no mapper state carries over between
        // calls.
        val titles = AchievedTitleListMapper().mapFromEntity(entity.titles)
        return PassiveDonationEntity(passiveList,badges,titles)
    }
}
