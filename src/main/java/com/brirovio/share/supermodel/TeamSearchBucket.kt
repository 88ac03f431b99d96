/*
 * Holds one batch of team search results, whose teamList defaults to empty when omitted.
 */
package com.brirovio.share.supermodel

data class TeamSearchBucket(
    val count: Int,
    val limit: Int,
    val nextBucket: String,
    val prevBucket: String,
    val teamList: List<TeamLite> = listOf()
)
