/*
 * Reports, for one posted achievement, its id, sync flag and server id.
 */
package com.brirovio.network.remotes.achievement

data class UpdatedInfoEntity(
        val id: Long = -1,
        val isSync: Boolean = false,
        val serverId: Long = 0L
)
