/*
 * Holds direct references to the four id'd child views of the fragment_search_team layout, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which looks up
 * each view in a fixed order. It then either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentSearchTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noTeamFoundTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final EditText searchView;

  private FragmentSearchTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noTeamFoundTv, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView searchRecyclerView, @NonNull EditText searchView) {
    this.rootView = rootView;
    this.noTeamFoundTv = noTeamFoundTv;
    this.progressBar = progressBar;
    this.searchRecyclerView = searchRecyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, while a
    // non-null parent still supplies the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_search_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.no_team_found_tv;
      TextView noTeamFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (noTeamFoundTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so a binding never holds a null view.
      return new FragmentSearchTeamBinding((ConstraintLayout) rootView, noTeamFoundTv, progressBar,
          searchRecyclerView, searchView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows an
    // entry such as search_view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
