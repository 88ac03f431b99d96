/*
 * Immutable summary of a league team: its identity, captain, image and invite link, active and
 * invisible flags, team code, creation time and member count.
 */
package com.brirovio.network.remotes.league

import com.brirovio.network.remotes.teams.CaptainEntity
import java.util.Date

/**
 * All eleven fields are read-only and non-null in type, so a changed value needs copy, and
 * equality compares every field.
 */
data class LeagueTeamLiteEntity(
        val id                  : Int,
        val name                : String,
        val description         : String,
        val captain             : CaptainEntity,
        val displayImageUrl     : String,
        val inviteLink          : String,
        val isActive            : Boolean,
        val isInvisible         : Boolean,
        val teamCode            : String,
        val createdAt           : Date,
        val totalMember         : Int
)
