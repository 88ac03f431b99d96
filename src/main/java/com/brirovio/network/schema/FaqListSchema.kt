/*
 * Holds one page of FAQ entries, read from the results key, along with the count, the limit and
 * the page links.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class FaqListSchema (
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("limit")
    val limit: Int = 0,
    @SerializedName("next")
    val next: String = "",
    @SerializedName("previous")
    val previous: String? = "",
    @SerializedName("results")
    val item: List<QnASchema> = emptyList()
)
