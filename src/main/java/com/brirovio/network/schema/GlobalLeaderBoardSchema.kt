/*
 * Holds the global leaderboard rows from results, along with their total count.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class GlobalLeaderBoardSchema(

    @SerializedName("count")
    val count:Long,

    @SerializedName("results")
    val leaderBoardSchemaList: List<LeaderBoardDataSchema>
)
