/*
 * One team member, tied to a team by teamId; omitted fields default to DENIED status, logged out
 * and captain.
 */
package com.brirovio.share.supermodel

data class TeamMember(
    val id: Long,
    val status: MemberStatus = MemberStatus.DENIED,
    val teamId: Long,
    val isLoggedOut: Boolean = true,
    val isCaptain: Boolean = true,
    val firstName: String,
    val lastName: String,
    val displayImageUrl: String
)
