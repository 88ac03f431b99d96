package com.brirovio.share.supermodel

/**
 * @property item - List of top  users
 */
data class HallOfFame(
    val item: List<UserLiteProfile> = emptyList()
)
