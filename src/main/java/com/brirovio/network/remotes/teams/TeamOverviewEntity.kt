/*
 * Holds one team's overview as a plain data record, nesting its stats and its captain, with stats
 * defaulting to an all-zero TeamStatsEntity.
 */
package com.brirovio.network.remotes.teams

/**
 * Captain and the text fields have no defaults, so every construction must supply them, while
 * counts, coordinates and role flags fall back to zero or false.
 */
data class TeamOverviewEntity(

    val id:Long,
    val createdAt:String,
    val leagueId:Long = 0L,
    val isInvisible:Boolean,
    val inviteLink:String,
    val isActive:Boolean,
    val latitude:Double = 0.0,
    val longitude:Double = 0.0,
    val teamCode:String,
    val description:String,
    val displayImageUrl:String,
    val maxSize:Int = 0,
    val name:String,
    val tag:String,
    val type:String,
    val updatedAt:String,
    val size:Int = 0,
    val isCaptain:Boolean = false,
    val isViceCaptain:Boolean = false,
    val teamStats:TeamStatsEntity = TeamStatsEntity(),
    val captain:CaptainEntity
)
