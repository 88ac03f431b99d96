/*
 * Holds one reaction to a post; Gson fills each field from the JSON key named in its
 * @SerializedName annotation.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * reactionType is kept as a raw Int code, and every field defaults to zero, false or empty when
 * its key is absent.
 */
data class PostReactionSchema(
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("post_id")
    val postId: Long = 0,
    @SerializedName("reacted_by")
    val reactedBy: Long = 0,
    @SerializedName("reaction_count")
    val reactionCount: Int = 0,
    @SerializedName("reaction_id")
    val reactionId: Long = 0,
    @SerializedName("reaction_type")
    val reactionType: Int = 0,
    @SerializedName("updatedAt")
    val updatedAt: String = ""
)
