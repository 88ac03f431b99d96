/*
 * Gson wrapper for a post response: the count field and a list of posts.
 */
package com.brirovio.share.teams.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostList {
  @SerializedName("count")
  public int count;

  @SerializedName("results")
  public ArrayList<Post> posts;

}
