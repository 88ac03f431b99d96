/*
 * Collects the views of the fragment_team_post_goal layout into typed fields, wrapping four of its
 * children in their own binding classes and keeping one progress bar as a view. Creation always
 * runs through bind: the inflate overloads build the tree first and then call it. bind fetches
 * each child in a fixed order. It returns a fully populated instance when all children exist, and
 * otherwise throws with the name of the first missing resource.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentTeamPostGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PostCommentsLayoutBinding postCommentsLayout;

  @NonNull
  public final PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SaySomethingTeamHomeCommentLayoutBinding saySomethingCommentLayout;

  /**
   * Nested binding over the team_posts_daily_goal_container child.
   */
  @NonNull
  public final TeamPostsDailyGoalBinding teamPostsDailyGoalContainer;

  /**
   * Only bind constructs instances, after all five children have been found.
   */
  private FragmentTeamPostGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostCommentsLayoutBinding postCommentsLayout,
      @NonNull PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout,
      @NonNull ProgressBar progressBar,
      @NonNull SaySomethingTeamHomeCommentLayoutBinding saySomethingCommentLayout,
      @NonNull TeamPostsDailyGoalBinding teamPostsDailyGoalContainer) {
    this.rootView = rootView;
    this.postCommentsLayout = postCommentsLayout;
    this.postDateTimeCommentClapLayout = postDateTimeCommentClapLayout;
    this.progressBar = progressBar;
    this.saySomethingCommentLayout = saySomethingCommentLayout;
    this.teamPostsDailyGoalContainer = teamPostsDailyGoalContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Exposes the root for ViewBinding; it is the same view bind received.
    return rootView;
  }

  @NonNull
  public static FragmentTeamPostGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamPostGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, since using its own attach flag would make it return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_team_post_goal, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamPostGoalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Each id assignment comes before its lookup, so the break leaves id on the failed child; e.g.
    // a missing post_comments_layout is reported before any other child is looked at.
    missingId: {
      id = R.id.post_comments_layout;
      View postCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsLayout == null) {
        break missingId;
      }
      // Bound right away; if a later child is missing, this nested binding is dropped with the
      // rest.
      PostCommentsLayoutBinding binding_postCommentsLayout = PostCommentsLayoutBinding.bind(postCommentsLayout);

      id = R.id.post_date_time_comment_clap_layout;
      View postDateTimeCommentClapLayout = ViewBindings.findChildViewById(rootView, id);
      if (postDateTimeCommentClapLayout == null) {
        break missingId;
      }
      PostDateTimeCommentClapLayoutBinding binding_postDateTimeCommentClapLayout = PostDateTimeCommentClapLayoutBinding.bind(postDateTimeCommentClapLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.say_something_comment_layout;
      View saySomethingCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (saySomethingCommentLayout == null) {
        break missingId;
      }
      SaySomethingTeamHomeCommentLayoutBinding binding_saySomethingCommentLayout = SaySomethingTeamHomeCommentLayoutBinding.bind(saySomethingCommentLayout);

      id = R.id.team_posts_daily_goal_container;
      View teamPostsDailyGoalContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamPostsDailyGoalContainer == null) {
        break missingId;
      }
      TeamPostsDailyGoalBinding binding_teamPostsDailyGoalContainer = TeamPostsDailyGoalBinding.bind(teamPostsDailyGoalContainer);

      // All children are present; a root that is not a ConstraintLayout fails this cast.
      return new FragmentTeamPostGoalBinding((ConstraintLayout) rootView,
          binding_postCommentsLayout, binding_postDateTimeCommentClapLayout, progressBar,
          binding_saySomethingCommentLayout, binding_teamPostsDailyGoalContainer);
    }
    // Resolves the failed id to its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only one view, even if more are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
