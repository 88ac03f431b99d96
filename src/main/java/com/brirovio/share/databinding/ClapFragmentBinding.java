/*
 * Binds the clap_fragment layout, a ConstraintLayout root holding a progress bar and a
 * RecyclerView, to typed fields. inflate creates the tree and passes it to bind. bind finds
 * clap_progress_bar and then clap_recycler_view by id and builds the holder only when both are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class ClapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar clapProgressBar;

  @NonNull
  public final RecyclerView clapRecyclerView;

  private ClapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar clapProgressBar, @NonNull RecyclerView clapRecyclerView) {
    this.rootView = rootView;
    this.clapProgressBar = clapProgressBar;
    this.clapRecyclerView = clapRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clap_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClapFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clap_progress_bar;
      ProgressBar clapProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clapProgressBar == null) {
        break missingId;
      }

      // Reached only once the progress bar was found, so a layout missing both views reports
      // clap_progress_bar.
      id = R.id.clap_recycler_view;
      RecyclerView clapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clapRecyclerView == null) {
        break missingId;
      }

      // The root cast follows the lookups, so a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new ClapFragmentBinding((ConstraintLayout) rootView, clapProgressBar, clapRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
