/*
 * Builds a binding for the rv_team_posts_badge_row layout, which combines one LinearLayout with
 * four included sub-layouts. Each sub-layout is wrapped in its own binding class. bind finds each
 * include's root view by id, hands it to that class's bind and stores the result, so callers reach
 * nested views through fields such as nameLayout. A failure either names a missing include here or
 * comes unchanged out of a nested bind, since none of those calls is wrapped in a catch.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class RvTeamPostsBadgeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commentLayoutContainer;

  /**
   * Binding for the name_layout include; its views belong to the same tree as rootView.
   */
  @NonNull
  public final TeamPostsNameItemBinding nameLayout;

  @NonNull
  public final PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout;

  @NonNull
  public final SaySomethingTeamHomeCommentLayoutBinding saySomethingLayout;

  @NonNull
  public final TeamPostsBadgeBinding teamPostsBadgeContainer;

  private RvTeamPostsBadgeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commentLayoutContainer, @NonNull TeamPostsNameItemBinding nameLayout,
      @NonNull PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout,
      @NonNull SaySomethingTeamHomeCommentLayoutBinding saySomethingLayout,
      @NonNull TeamPostsBadgeBinding teamPostsBadgeContainer) {
    this.rootView = rootView;
    this.commentLayoutContainer = commentLayoutContainer;
    this.nameLayout = nameLayout;
    this.postDateTimeCommentClapLayout = postDateTimeCommentClapLayout;
    this.saySomethingLayout = saySomethingLayout;
    this.teamPostsBadgeContainer = teamPostsBadgeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTeamPostsBadgeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTeamPostsBadgeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the whole row, includes and all, in one pass; bind then splits it into the nested
    // bindings.
    View root = inflater.inflate(R.layout.rv_team_posts_badge_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTeamPostsBadgeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.comment_layout_container;
      LinearLayout commentLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutContainer == null) {
        break missingId;
      }

      id = R.id.name_layout;
      // The include is looked up as a plain View, and the nested binding below gives it typed
      // access.
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      // Runs before the next lookup, so anything it throws stops bind before later includes are
      // checked.
      TeamPostsNameItemBinding binding_nameLayout = TeamPostsNameItemBinding.bind(nameLayout);

      id = R.id.post_date_time_comment_clap_layout;
      View postDateTimeCommentClapLayout = ViewBindings.findChildViewById(rootView, id);
      if (postDateTimeCommentClapLayout == null) {
        break missingId;
      }
      PostDateTimeCommentClapLayoutBinding binding_postDateTimeCommentClapLayout = PostDateTimeCommentClapLayoutBinding.bind(postDateTimeCommentClapLayout);

      id = R.id.say_something_layout;
      View saySomethingLayout = ViewBindings.findChildViewById(rootView, id);
      if (saySomethingLayout == null) {
        break missingId;
      }
      SaySomethingTeamHomeCommentLayoutBinding binding_saySomethingLayout = SaySomethingTeamHomeCommentLayoutBinding.bind(saySomethingLayout);

      id = R.id.team_posts_badge_container;
      View teamPostsBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamPostsBadgeContainer == null) {
        break missingId;
      }
      // Last nested bind. Reaching the constructor means the container and all four includes were
      // found.
      TeamPostsBadgeBinding binding_teamPostsBadgeContainer = TeamPostsBadgeBinding.bind(teamPostsBadgeContainer);

      return new RvTeamPostsBadgeRowBinding((ConstraintLayout) rootView, commentLayoutContainer,
          binding_nameLayout, binding_postDateTimeCommentClapLayout, binding_saySomethingLayout,
          binding_teamPostsBadgeContainer);
    }
    // Only ids checked directly in this method reach this message; nothing thrown by the nested
    // binds is caught or renamed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
