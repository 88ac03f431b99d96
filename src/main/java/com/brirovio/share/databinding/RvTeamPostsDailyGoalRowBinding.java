/*
 * Binds the rv_team_posts_daily_goal_row layout, a ConstraintLayout whose bound parts are four
 * included sub-layouts, each exposed through its own binding class. inflate builds the row and
 * delegates to bind. bind finds each include's root by id, binds it with the matching class, and
 * throws naming the first include it cannot find. Three of the includes use the same binding
 * classes as RvTeamPostsBadgeRowBinding; only the goal container differs.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class RvTeamPostsDailyGoalRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TeamPostsNameItemBinding nameLayout;

  @NonNull
  public final PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout;

  @NonNull
  public final SaySomethingTeamHomeCommentLayoutBinding saySomethingLayout;

  /**
   * Nested binding over the team_posts_daily_goal_container include, created by
   * TeamPostsDailyGoalBinding.bind on that include's root.
   */
  @NonNull
  public final TeamPostsDailyGoalBinding teamPostsDailyGoalContainer;

  private RvTeamPostsDailyGoalRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TeamPostsNameItemBinding nameLayout,
      @NonNull PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout,
      @NonNull SaySomethingTeamHomeCommentLayoutBinding saySomethingLayout,
      @NonNull TeamPostsDailyGoalBinding teamPostsDailyGoalContainer) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.postDateTimeCommentClapLayout = postDateTimeCommentClapLayout;
    this.saySomethingLayout = saySomethingLayout;
    this.teamPostsDailyGoalContainer = teamPostsDailyGoalContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTeamPostsDailyGoalRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTeamPostsDailyGoalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the row root itself, which bind
    // requires. Adding to parent, when asked, is a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_team_posts_daily_goal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTeamPostsDailyGoalRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.name_layout;
      // Includes are found by their include id and typed only as View here. Unlike
      // RvTeamPostsBadgeRowBinding, no plain child view is checked before them.
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      // Binding each include right after finding it means a throw from a nested bind ends bind
      // before later includes are looked up.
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

      id = R.id.team_posts_daily_goal_container;
      View teamPostsDailyGoalContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamPostsDailyGoalContainer == null) {
        break missingId;
      }
      TeamPostsDailyGoalBinding binding_teamPostsDailyGoalContainer = TeamPostsDailyGoalBinding.bind(teamPostsDailyGoalContainer);

      return new RvTeamPostsDailyGoalRowBinding((ConstraintLayout) rootView,
          binding_nameLayout, binding_postDateTimeCommentClapLayout, binding_saySomethingLayout,
          binding_teamPostsDailyGoalContainer);
    }
    // Example: a row missing only say_something_layout passes two lookups and two nested binds,
    // then throws with that include's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
