/*
 * Binds the team home layout to typed fields for a RecyclerView, a SwipeRefreshLayout and an
 * included new-posts button found under its ConstraintLayout root. inflate builds the layout and
 * hands its root to bind. bind finds the three ids in order, throws NullPointerException naming
 * the first one that is absent, and otherwise returns an instance whose fields are all non-null.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentTeamHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included button layout, created by passing the included root to
   * NewPostsButtonBinding.bind. Its widgets are reached through that binding's fields, and any
   * exception from that call propagates out of bind.
   */
  @NonNull
  public final NewPostsButtonBinding newPostsButtonLayout;

  @NonNull
  public final RecyclerView postsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout teamHomeSwipeToRefresh;

  private FragmentTeamHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewPostsButtonBinding newPostsButtonLayout,
      @NonNull RecyclerView postsRecyclerView,
      @NonNull SwipeRefreshLayout teamHomeSwipeToRefresh) {
    this.rootView = rootView;
    this.newPostsButtonLayout = newPostsButtonLayout;
    this.postsRecyclerView = postsRecyclerView;
    this.teamHomeSwipeToRefresh = teamHomeSwipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which is what bind expects. attachToParent is
    // handled by addView afterwards, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_team_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block gives each failed lookup one shared exit to the throw below; a fully
    // successful pass returns from inside the block instead.
    missingId: {
      id = R.id.new_posts_button_layout;
      View newPostsButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPostsButtonLayout == null) {
        break missingId;
      }
      NewPostsButtonBinding binding_newPostsButtonLayout = NewPostsButtonBinding.bind(newPostsButtonLayout);

      id = R.id.posts_recycler_view;
      RecyclerView postsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postsRecyclerView == null) {
        break missingId;
      }

      id = R.id.team_home_swipe_to_refresh;
      SwipeRefreshLayout teamHomeSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (teamHomeSwipeToRefresh == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new FragmentTeamHomeBinding((ConstraintLayout) rootView, binding_newPostsButtonLayout,
          postsRecyclerView, teamHomeSwipeToRefresh);
    }
    // id still holds the failed lookup's value, which getResourceName expands to its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
