/*
 * Holds typed references to the two required views of the fragment_manage_team layout, whose root
 * is a MaterialCardView. The inflate methods build the tree and pass its root to bind. bind looks
 * up the RecyclerView first and then the SwipeRefreshLayout beneath the root, and throws a
 * NullPointerException naming the first id it does not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brirovio.share.R;

public final class FragmentManageTeamBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView manageTeamRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentManageTeamBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView manageTeamRecyclerview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.manageTeamRecyclerview = manageTeamRecyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so the inflater returns the layout root
    // rather than the parent, and the root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_manage_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageTeamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.manage_team_recyclerview;
      RecyclerView manageTeamRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (manageTeamRecyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Here the SwipeRefreshLayout sits below the card root, so it is found by id like any other
      // child.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after both lookups succeed, so a root of another
      // class throws ClassCastException here rather than a missing-view error.
      return new FragmentManageTeamBinding((MaterialCardView) rootView, manageTeamRecyclerview,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
