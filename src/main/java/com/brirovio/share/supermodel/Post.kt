/*
 * Holds a post with its author's name and image, team, active flag, timestamps, comments,
 * reactions and data.
 */
package com.brirovio.share.supermodel

/**
 * Only heading has a default, so every other field must be passed.
 */
data class Post(val id: Long,
                val heading: String = "",
                val imageUrl: String,
                val authorId: Long,
                val teamId: Long,
                val isActive: Boolean,
                val creationDate: String,
                val lastUpdated: String,
                val firstName: String,
                val lastName: String,
                val displayImageUrl: String,
                val commentBucket: CommentBucket,
                val reactionBucket: ReactionBucket,
                val dataSet: PostData)
