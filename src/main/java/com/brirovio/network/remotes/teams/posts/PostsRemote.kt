/*
 * Declares the team-post network calls as RxJava streams, each scoped by team id and, apart from
 * the list call, a post id.
 */
package com.brirovio.network.remotes.teams.posts

import com.brirovio.network.schema.PostListSchema
import com.brirovio.network.schema.PostSchema
import com.brirovio.network.schema.ReactionSchema
import io.reactivex.Completable
import io.reactivex.Single

interface PostsRemote {
  /**
   * Fetches one page of posts around pivotTimestamp; type tells the server which side of the pivot
   * to read.
   */
  fun getPostList(
    teamId: Long, pivotTimestamp: Long, type: PostPivotType
  ): Single<PostListSchema>

  fun getPostDetails(teamId: Long, postId: Long): Single<PostSchema>

  fun postComment(teamId: Long, postId: Long, comment: String): Single<Long>

  fun postReactions(teamId: Long, postId: Long, reactionCount: Int): Completable

  fun getReactions(teamId: Long, postId: Long, pivotTimestamp: Long): Single<List<ReactionSchema>>
}
