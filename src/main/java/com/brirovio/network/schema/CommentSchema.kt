/*
 * Describes one comment as Gson decodes it, with each snake_case JSON key mapped onto a camelCase
 * property by its annotation.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep zero or empty-string values.
 */
data class CommentSchema(
    @SerializedName("comment_id")
    val commentId: Long = 0,
    @SerializedName("comment_text")
    val commentText: String? = "",
    @SerializedName("created_at")
    val createdAt: Long = 0,
    @SerializedName("first_name")
    val firstName: String? = "",
    @SerializedName("last_name")
    val lastName: String? = "",
    @SerializedName("profile_picture")
    val profilePicture: String? = "",
    @SerializedName("user_id")
    val userId: Long = 0,
    @SerializedName("post_id")
    val postId: Long = 0
)
