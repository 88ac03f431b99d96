/*
 * Holds a user, team and league link as read-only values; data class equality and copy span all
 * thirteen fields.
 */
package com.brirovio.share.supermodel

data class JoinedLeague(val id: Long, val userId: Long, val company: Long, val team: String, val city: String,
                        val department: String, val companyAttribute: List<Company>, val bannerUrl: String,
                        val teamCode: Long, val isLogout: Boolean, val dateRegistered: String,
                        val teamName: String, val leagueCode: Long)
