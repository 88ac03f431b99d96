/*
 * Compact team record with captain, invite link, tag, member status and size, all required.
 */
package com.brirovio.share.supermodel

data class TeamLite(
    val id: Long,
    val name: String,
    val description: String,
    val displayImageUrl: String,
    val captain: Captain,
    val inviteLink: String,
    val tag: String,
    val memberStatus: MemberStatus,
    val size: Int
)
