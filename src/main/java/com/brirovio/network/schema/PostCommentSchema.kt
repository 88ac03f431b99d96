/*
 * Holds one comment on a post; Gson fills each field from the JSON key named in its
 * @SerializedName annotation.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Only commentText may be null; every field has a default, so absent keys keep zero, false or
 * empty.
 */
data class PostCommentSchema(
    @SerializedName("comment_id")
    val commentId: Long = 0,
    @SerializedName("comment_text")
    val commentText: String? = "",
    @SerializedName("commented_by")
    val commentedBy: Long = 0,
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("post_id")
    val postId: Long = 0,
    @SerializedName("updatedAt")
    val updatedAt: String = ""
)
