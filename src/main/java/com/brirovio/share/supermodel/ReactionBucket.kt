/*
 * Holds a reaction count alongside a count of unique users.
 */
package com.brirovio.share.supermodel

data class ReactionBucket(
    val count: Int,
    val uniqueUser: Int,
)
