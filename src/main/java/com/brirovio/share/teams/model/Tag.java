/*
 * Defines the team tags offered to users. Each tag pairs a localized name and description with a
 * lowercase tagType key and a flag for whether teams with that tag appear in search. Tag objects
 * are immutable once built. toString returns the name, so anything that renders a tag through
 * toString shows the localized label.
 */
package com.brirovio.share.teams.model;

import android.content.Context;

import com.brirovio.share.R;

import java.util.ArrayList;

public class Tag {
  /**
   * Fixed English labels; getTags takes its display names from string resources instead.
   */
  public static final String FAMILY = "Family";
  public static final String FRIENDS = "Friends";
  public static final String WORK_BUDDIES = "Work-Buddies";
  public static final String MY_TEAM = "My Team";

  public static final String TAG_TYPE_FAMILY = "family";
  public static final String TAG_TYPE_FRIENDS = "friends";
  public static final String TAG_TYPE_WORK_BUDDIES = "work-buddies";
  public static final String TAG_TYPE_MY_TEAM = "my-team";

  private final int id;
  private final String name;
  private final String tagType;
  private final String description;
  private final boolean isVisibleForSearch;

  public Tag(int id, String name, String tagType, String description, boolean isVisibleForSearch) {
    this.id = id;
    this.name = name;
    this.tagType = tagType;
    this.description = description;
    this.isVisibleForSearch = isVisibleForSearch;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getTagType() {
    return tagType;
  }

  /**
   * Builds a new list on each call with ids 1 to 4 in a fixed order. Only the family tag is hidden
   * from search, and the other three share one description.
   */
  public static ArrayList<Tag> getTags(Context context) {
    ArrayList<Tag> tags = new ArrayList<>();
    tags.add(new Tag(1, context.getString(R.string.family), TAG_TYPE_FAMILY,
        context.getString(R.string.family_teams_are_not_visible_during_search), false));
    tags.add(new Tag(2, context.getString(R.string.friends), TAG_TYPE_FRIENDS,
        context.getString(R.string.anyone_can_send_request_to_join_to_this_team), true));
    tags.add(new Tag(3, context.getString(R.string.work_buddies), TAG_TYPE_WORK_BUDDIES,
        context.getString(R.string.anyone_can_send_request_to_join_to_this_team), true));
    tags.add(new Tag(4, context.getString(R.string.my_team), TAG_TYPE_MY_TEAM,
        context.getString(R.string.anyone_can_send_request_to_join_to_this_team), true));
    return tags;
  }

  public String getDescription() {
    return description;
  }

  public boolean isVisibleForSearch() {
    return isVisibleForSearch;
  }

  @Override
  public String toString() {
    return name;
  }
}
