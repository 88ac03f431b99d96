/*
 * Describes one league team with its captain, image, invite link and nested stats; defaults let
 * callers omit description, active and invisible flags, and code.
 */
package com.brirovio.share.supermodel

data class LeagueTeam(val id: Int,
                      val name: String,
                      val description: String = "",
                      val captain: Captain,
                      val displayImageUrl: String,
                      val inviteLink: String,
                      val isActive: Boolean = true,
                      val isInvisible: Boolean = false,
                      val teamCode: String = "",
                      val stats: LeagueTeamStats)
