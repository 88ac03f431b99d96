/*
 * Holds typed references to the views of the fragment_drawer_leaderboard layout, using the same
 * inflate-then-bind path. The container_list_item child is wrapped in its own
 * LeaderboardListItemBinding rather than stored as a raw view, so its inner views are reached
 * through that nested holder. bind throws, naming the first id in its lookup order that is absent.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentDrawerLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested holder for the container_list_item child, built by LeaderboardListItemBinding.bind from
   * the view found under that id.
   */
  @NonNull
  public final LeaderboardListItemBinding containerListItem;

  @NonNull
  public final AppCompatSpinner intervalSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentDrawerLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeaderboardListItemBinding containerListItem,
      @NonNull AppCompatSpinner intervalSpinner, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.containerListItem = containerListItem;
    this.intervalSpinner = intervalSpinner;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawerLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawerLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching for the same reason as the donation binding: bind must receive
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_drawer_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawerLeaderboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.container_list_item;
      View containerListItem = ViewBindings.findChildViewById(rootView, id);
      if (containerListItem == null) {
        break missingId;
      }
      // Runs as soon as the container is found. Any failure raised by
      // LeaderboardListItemBinding.bind surfaces here, before interval_spinner and the later ids
      // are checked.
      LeaderboardListItemBinding binding_containerListItem = LeaderboardListItemBinding.bind(containerListItem);

      id = R.id.interval_spinner;
      AppCompatSpinner intervalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (intervalSpinner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed. Any other root
      // type throws ClassCastException.
      return new FragmentDrawerLeaderboardBinding((ConstraintLayout) rootView,
          binding_containerListItem, intervalSpinner, progressBar, recyclerView, swipeRefreshLayout);
    }
    // If recycler_view is absent, for example, the container, spinner and progress bar lookups
    // pass, id still equals R.id.recycler_view, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
