/*
 * Holds a server id with a sync flag that defaults to true.
 */
package com.brirovio.share.supermodel

data class UpdatedTitle(
    val serverId: Long,
    val isSync: Boolean = true
)
