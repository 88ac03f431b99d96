/*
 * Copies the five streak fields from the network schema into a new Streak one to one, with no
 * conversion or checks.
 */
package com.brirovio.share.profile.streak

import com.brirovio.network.schema.StreakSchema
import com.brirovio.share.profile.streak.model.Streak
import com.brirovio.share.utils.EntityMapper

class StreakMapper : EntityMapper<StreakSchema, Streak> {
    override fun mapFromEntity(entity: StreakSchema): Streak {
        // A fresh model is built on every call.
        val streak = Streak()
        streak.userId = entity.userId
        streak.maxStreak = entity.maxStreak
        streak.currentStreak = entity.currentStreak
        streak.currentStreakDate = entity.currentStreakDate
        streak.streakAdded = entity.streakAdded
        return streak
    }
}
