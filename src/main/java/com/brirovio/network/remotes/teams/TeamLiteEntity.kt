/*
 * All nine fields are required, and captain and memberStatus reuse CaptainEntity and MemberStatus.
 */
package com.brirovio.network.remotes.teams

data class TeamLiteEntity (
    val id: Long,
    val name: String,
    val description: String,
    val displayImageUrl: String,
    val captain: CaptainEntity,
    val inviteLink: String,
    val tag: String,
    val memberStatus: MemberStatus,
    val size: Int,
)
