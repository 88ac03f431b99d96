/*
 * Pairs a list of posts with a separate total count; posts default to empty.
 */
package com.brirovio.share.supermodel

data class PostList(
    val totalPostsInTeam: Long,
    val posts: List<Post> = emptyList()
)
