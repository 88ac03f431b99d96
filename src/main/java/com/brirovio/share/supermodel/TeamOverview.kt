/*
 * Immutable data holder for one team: identity, settings, location, size, captaincy flags,
 * aggregate stats and captain.
 */
package com.brirovio.share.supermodel

/**
 * Omitted numeric fields fall back to zero, captaincy flags to false and teamStats to all zeros;
 * every string, isInvisible, isActive and captain must be supplied.
 */
data class TeamOverview(
    val id: Long,
    val createdAt: String,
    val leagueId: Long = 0,
    val isInvisible: Boolean,
    val inviteLink: String,
    val isActive: Boolean,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val teamCode: String,
    val description: String,
    val displayImageUrl: String,
    val maxSize: Int = 0,
    val name: String,
    val tag: String,
    val type: String,
    val updatedAt: String,
    val size: Int = 0,
    val isCaptain: Boolean = false,
    val isViceCaptain: Boolean = false,
    val teamStats: TeamStats = TeamStats(),
    val captain: Captain
)
