/*
 * Gson-mapped per-post counts, applied to stored posts by Post.setReactionAndPostCountToPost.
 */
package com.brirovio.share.teams.model;

import com.google.gson.annotations.SerializedName;

public class PostReactionCommentCount {
  @SerializedName("post_id")
  long postId;
  @SerializedName("reaction_count")
  int reactionCount;
  @SerializedName("comment_count")
  int commentCount;
}
