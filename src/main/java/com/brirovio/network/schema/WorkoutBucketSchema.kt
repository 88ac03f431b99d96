package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * One page of runs; next and previous stay null when absent. The "results" key maps to runList.
 */
data class WorkoutBucketSchema(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("limit")
    val limit: Int = 0,
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
    @SerializedName("results")
    val runList: List<WorkoutSchema> = emptyList()
)
