/*
 * Holds one page of team search results, with next and previous bucket markers.
 */
package com.brirovio.network.remotes.teams

data class TeamSearchBucketEntity(
    val count:Int,
    val limit:Int,
    val nextBucket:String,
    val prevBucket:String,
    val teamList:List<TeamLiteEntity> = listOf(),
)
