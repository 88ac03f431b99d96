/*
 * Gives typed access to the views of the fragment_team_post_badge layout: one progress bar plus
 * four children, each wrapped in its own binding class. Both inflate overloads create the view
 * tree and hand its root to bind. bind resolves every child, builds the nested bindings as it
 * goes, and passes the results to the private constructor. If any child is missing, no binding is
 * returned and an exception naming that child's resource is thrown instead.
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

public final class FragmentTeamPostBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PostCommentsLayoutBinding postCommentsLayout;

  @NonNull
  public final PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout;

  /**
   * The only child kept as a plain view; the other four fields are bindings over child views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SaySomethingTeamHomeCommentLayoutBinding saySomethingCommentLayout;

  @NonNull
  public final TeamPostsBadgeBinding teamPostsBadgeContainer;

  /**
   * Callable only from bind, which has already found every argument.
   */
  private FragmentTeamPostBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostCommentsLayoutBinding postCommentsLayout,
      @NonNull PostDateTimeCommentClapLayoutBinding postDateTimeCommentClapLayout,
      @NonNull ProgressBar progressBar,
      @NonNull SaySomethingTeamHomeCommentLayoutBinding saySomethingCommentLayout,
      @NonNull TeamPostsBadgeBinding teamPostsBadgeContainer) {
    this.rootView = rootView;
    this.postCommentsLayout = postCommentsLayout;
    this.postDateTimeCommentClapLayout = postDateTimeCommentClapLayout;
    this.progressBar = progressBar;
    this.saySomethingCommentLayout = saySomethingCommentLayout;
    this.teamPostsBadgeContainer = teamPostsBadgeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamPostBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the result is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamPostBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return the parent
    // and bind would receive it instead of this layout's root.
    View root = inflater.inflate(R.layout.fragment_team_post_badge, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamPostBadgeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // id is overwritten before each lookup, so after a break it names the first child not found;
    // e.g. with progress_bar missing, the two layouts before it are bound and progress_bar is
    // reported.
    missingId: {
      id = R.id.post_comments_layout;
      View postCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsLayout == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their view is found, so a later missing child
      // discards them.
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

      id = R.id.team_posts_badge_container;
      View teamPostsBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamPostsBadgeContainer == null) {
        break missingId;
      }
      TeamPostsBadgeBinding binding_teamPostsBadgeContainer = TeamPostsBadgeBinding.bind(teamPostsBadgeContainer);

      // Every lookup has succeeded here; the cast fails with ClassCastException if rootView is not
      // a ConstraintLayout.
      return new FragmentTeamPostBadgeBinding((ConstraintLayout) rootView,
          binding_postCommentsLayout, binding_postDateTimeCommentClapLayout, progressBar,
          binding_saySomethingCommentLayout, binding_teamPostsBadgeContainer);
    }
    // getResourceName gives the package-qualified name in the form package:type/entry, which is
    // more useful than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching that type also catch a missing-view
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
