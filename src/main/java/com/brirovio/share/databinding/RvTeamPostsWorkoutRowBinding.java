/*
 * Binds the rv_team_posts_workout_row layout, whose four children are themselves included layouts.
 * bind finds each container under the ConstraintLayout root and immediately wraps it with that
 * included layout's own binding class. Callers therefore reach inner widgets in two steps, for
 * example saySomethingLayout.commentEt. The first container that is missing ends bind with a
 * NullPointerException naming its id.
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

public final class RvTeamPostsWorkoutRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TeamPostsNameItemBinding nameLayout;

  @NonNull
  public final PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout;

  /**
   * Its getRoot() is the say_something_layout view found in bind, because
   * SaySomethingTeamHomeCommentLayoutBinding.bind keeps the view it receives as its root.
   */
  @NonNull
  public final SaySomethingTeamHomeCommentLayoutBinding saySomethingLayout;

  @NonNull
  public final TeamPostsWorkoutBinding teamPostsWorkoutContainer;

  private RvTeamPostsWorkoutRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TeamPostsNameItemBinding nameLayout,
      @NonNull PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout,
      @NonNull SaySomethingTeamHomeCommentLayoutBinding saySomethingLayout,
      @NonNull TeamPostsWorkoutBinding teamPostsWorkoutContainer) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.postDateTimeCommentClapLayout = postDateTimeCommentClapLayout;
    this.saySomethingLayout = saySomethingLayout;
    this.teamPostsWorkoutContainer = teamPostsWorkoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTeamPostsWorkoutRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTeamPostsWorkoutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually keeps the returned view as the row itself, so bind
    // looks up children of the row rather than of the parent.
    View root = inflater.inflate(R.layout.rv_team_posts_workout_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTeamPostsWorkoutRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_layout;
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      // Each nested bind runs before the next id is looked up, so any exception it throws
      // propagates first, ahead of a missing container later in this row.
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
      // That bind casts this view to ConstraintLayout and needs six children of its own, so a
      // failure here can name an id such as comment_et instead of say_something_layout.
      SaySomethingTeamHomeCommentLayoutBinding binding_saySomethingLayout = SaySomethingTeamHomeCommentLayoutBinding.bind(saySomethingLayout);

      id = R.id.team_posts_workout_container;
      View teamPostsWorkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamPostsWorkoutContainer == null) {
        break missingId;
      }
      TeamPostsWorkoutBinding binding_teamPostsWorkoutContainer = TeamPostsWorkoutBinding.bind(teamPostsWorkoutContainer);

      return new RvTeamPostsWorkoutRowBinding((ConstraintLayout) rootView, binding_nameLayout,
          binding_postDateTimeCommentClapLayout, binding_saySomethingLayout,
          binding_teamPostsWorkoutContainer);
    }
    // The nested binds don't touch this local id, so after a break it still names the container
    // that was missing, for example package:id/team_posts_workout_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
