package com.brirovio.share.supermodel

import java.util.Date

/**
 * Carries the same identity fields as LeagueTeam but replaces the nested stats with a creation
 * Date and a member count, and has no defaults, so every field must be supplied.
 */
data class LeagueTeamLite(val id: Int,
                          val name: String,
                          val description: String,
                          val captain: Captain,
                          val displayImageUrl: String,
                          val inviteLink: String,
                          val isActive: Boolean,
                          val isInvisible: Boolean,
                          val teamCode: String,
                          val createdAt: Date,
                          val totalMember: Int)
