/*
 * Carries the number of new feed posts, read from new_post_count.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class FeedSchema(

    @SerializedName("new_post_count")
    var postCount: Int = 0)
