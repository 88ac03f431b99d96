/*
 * Adapts TeamsService calls to PostsRemote. The list, comment and reaction calls turn a null
 * service result into a NetworkException, so subscribers get an error signal instead of a null
 * value.
 */
package com.brirovio.network.remotes.teams.posts

import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.TeamsService
import com.brirovio.network.schema.PostListSchema
import com.brirovio.network.schema.PostSchema
import com.brirovio.network.schema.ReactionSchema
import io.reactivex.Completable
import io.reactivex.Single

internal class PostsRemoteImpl(private val endpoint: TeamsService) : PostsRemote {

  override fun getPostList(
      teamId: Long, pivotTimestamp: Long,
      type: PostPivotType
  ): Single<PostListSchema> {

    // The enum is sent as its value() string, and a null response fails the Single.
    return endpoint.getTeamPosts(teamId, pivotTimestamp, type.value())
        .map { it ?: throw NetworkException() }

  }

  /**
   * Returned as the service gives it, with no null check.
   */
  override fun getPostDetails(teamId: Long, postId: Long): Single<PostSchema> =
      endpoint.getPostDetails(teamId, postId)

  /**
   * Only the new comment's id reaches the caller; a null response becomes a NetworkException
   * before commentId is read.
   */
  override fun postComment(teamId: Long, postId: Long, comment: String): Single<Long> =
      endpoint.postComment(teamId, postId, comment)
          .map { (it ?: throw NetworkException()).commentId }

  /**
   * The response is discarded after the null check; the Completable only reports success or the
   * error.
   */
  override fun postReactions(
    teamId: Long,
    postId: Long,
    reactionCount: Int
  ): Completable =
      endpoint.postReaction(teamId, postId, reactionCount)
          .map { it ?: throw NetworkException() }
          .toCompletable()

  override fun getReactions(
    teamId: Long,
    postId: Long,
    pivotTimestamp: Long
  ): Single<List<ReactionSchema>> {
    // Passed straight through, with no null handling.
    return endpoint.getReactions(teamId, postId, pivotTimestamp);
  }
}
