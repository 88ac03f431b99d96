package com.brirovio.share.supermodel

/**
 * Wrapper for returning comments in 2 fields, count and actual list of comments
 *
 * @property count - Total No. of comments for given post
 * @property commentList - List of comments for the given post
 */
data class CommentBucket(
    val count: Int = 0,
    val commentList: List<Comment> = emptyList()
)
