/*
 * Binds the fragment_team_post_general_workout layout to typed fields: four children wrapped in
 * their own binding classes and one progress bar. Inflation goes through the three-argument
 * inflate, which delegates to bind. bind looks up children in field order and constructs the
 * binding only when all of them are present. A missing child stops the lookup and raises an
 * exception whose message carries that child's resource name.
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

public final class FragmentTeamPostGeneralWorkoutBinding implements ViewBinding {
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

  @NonNull
  public final TeamPostsWorkoutBinding teamPostsWorkoutContainer;

  /**
   * Private; bind is its only caller and supplies arguments it has already checked for null.
   */
  private FragmentTeamPostGeneralWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostCommentsLayoutBinding postCommentsLayout,
      @NonNull PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout,
      @NonNull ProgressBar progressBar,
      @NonNull SaySomethingTeamHomeCommentLayoutBinding saySomethingCommentLayout,
      @NonNull TeamPostsWorkoutBinding teamPostsWorkoutContainer) {
    this.rootView = rootView;
    this.postCommentsLayout = postCommentsLayout;
    this.postDateTimeCommentClapLayout = postDateTimeCommentClapLayout;
    this.progressBar = progressBar;
    this.saySomethingCommentLayout = saySomethingCommentLayout;
    this.teamPostsWorkoutContainer = teamPostsWorkoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Required by ViewBinding; returns the root that inflate created or that the caller passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentTeamPostGeneralWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamPostGeneralWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params matching that parent
    // without adding the view, so the returned value stays this layout's root.
    View root = inflater.inflate(R.layout.fragment_team_post_general_workout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root available for bind; a null parent here
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamPostGeneralWorkoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups stop at the first absent child; if say_something_comment_layout and
    // team_posts_workout_container were both missing, only say_something_comment_layout would be
    // reported.
    missingId: {
      id = R.id.post_comments_layout;
      View postCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsLayout == null) {
        break missingId;
      }
      PostCommentsLayoutBinding binding_postCommentsLayout = PostCommentsLayoutBinding.bind(postCommentsLayout);

      id = R.id.post_date_time_comment_clap_layout;
      View postDateTimeCommentClapLayout = ViewBindings.findChildViewById(rootView, id);
      if (postDateTimeCommentClapLayout == null) {
        break missingId;
      }
      PostDateTimeCommentClapLayoutBinding binding_postDateTimeCommentClapLayout = PostDateTimeCommentClapLayoutBinding.bind(postDateTimeCommentClapLayout);

      id = R.id.progress_bar;
      // findChildViewById searches below rootView, not rootView itself, and returns null instead
      // of throwing when the id is absent.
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

      id = R.id.team_posts_workout_container;
      View teamPostsWorkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamPostsWorkoutContainer == null) {
        break missingId;
      }
      // Built only after its view exists; whatever that class does with the view happens inside
      // it.
      TeamPostsWorkoutBinding binding_teamPostsWorkoutContainer = TeamPostsWorkoutBinding.bind(teamPostsWorkoutContainer);

      // Reached with all five children found; rootView must be a ConstraintLayout or the cast
      // throws.
      return new FragmentTeamPostGeneralWorkoutBinding((ConstraintLayout) rootView,
          binding_postCommentsLayout, binding_postDateTimeCommentClapLayout, progressBar,
          binding_saySomethingCommentLayout, binding_teamPostsWorkoutContainer);
    }
    // id still holds the value of the failed lookup, which is turned into a readable resource name
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
