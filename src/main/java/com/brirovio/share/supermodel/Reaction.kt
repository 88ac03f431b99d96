/*
 * Records one user's reaction count with their name, image URL and update time.
 */
package com.brirovio.share.supermodel

data class Reaction(
    val userId: Long,
    val userFirstName: String,
    val userLastName: String,
    val displayImageUrl: String,
    val reactionCount: Int,
    val updateAt: Long
)
