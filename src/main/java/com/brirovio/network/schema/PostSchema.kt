/*
 * Holds one post as Gson reads it from JSON, each property bound to its key by @SerializedName,
 * with comments and custom data nested as their own schema types.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson, and keys
 * absent from the JSON keep values such as 0 or an empty comment list. Only myReactionCountSync is
 * a var and can change after parsing.
 */
data class PostSchema  (
    @SerializedName("comment_count")
    val commentCount: Long = 0L,
    @SerializedName("comments")
    val comments: List<CommentSchema> = emptyList(),
    @SerializedName("createdAt")
    val createdAt: String? = "",
    @SerializedName("custom_data")
    val customData: CustomDataSchema = CustomDataSchema(),
    @SerializedName("first_name")
    val firstName: String? = "",
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("last_name")
    val lastName: String? = "",
    @SerializedName("post_heading")
    val postHeading: String? = null,
    @SerializedName("post_id")
    val postId: Long = 0L,
    @SerializedName("post_image")
    val postImage: String? = null,
    @SerializedName("post_type")
    val postType: String? = "",
    @SerializedName("posted_by")
    val postedBy: Long = 0L,
    @SerializedName("profile_picture")
    val profilePicture: String? = "",
    @SerializedName("social_thumb")
    val socialThumb: String? = null,
    @SerializedName("reaction_count")
    val reactionCount: Long = 0L,
    @SerializedName("team_id")
    val teamId: Long = 0L,
    @SerializedName("updatedAt")
    val updatedAt: String? = "",
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("user_reaction_count")
    val userReactionCount: Int = 0,
    @SerializedName("user_reaction_count_sync")
    var myReactionCountSync: Boolean = false
)
