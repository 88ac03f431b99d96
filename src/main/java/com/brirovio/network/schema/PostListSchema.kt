/*
 * Maps a response's "count" number and "results" array into a list of posts.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class PostListSchema(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("results")
    val posts: List<PostSchema> = emptyList()
)
