/*
 * Maps each post-list paging direction to the exact string sent to the server as the list type.
 */
package com.brirovio.network.remotes.teams.posts

enum class PostPivotType {
  NEW,
  OLD;

  fun value(): String = if (this == NEW) "NEW" else "OLD"
}
