/*
 * Holds the single user_rank value read by Gson, and a missing key leaves 0.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class UserRankSchema(
    @SerializedName("user_rank")
    val userRank: Long = 0
)
