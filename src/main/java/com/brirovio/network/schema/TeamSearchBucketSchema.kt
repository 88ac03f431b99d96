/*
 * Holds one page of team search results parsed by Gson.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * next and previous stay null when the JSON has no such key, and results fills teamList.
 */
data class TeamSearchBucketSchema(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("limit")
    val limit: Int = 0,
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
    @SerializedName("results")
    val teamList: List<SearchedTeam> = emptyList()
)
