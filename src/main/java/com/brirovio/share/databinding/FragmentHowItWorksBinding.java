/*
 * Binds the fragment_how_it_works layout, whose root is a FrameLayout, to typed fields for its one
 * button and one list. It follows the same path as FragmentHomeBinding: inflate creates the tree,
 * bind finds both children by id or throws, and the private constructor stores them.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class FragmentHowItWorksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnHowItWorksTellFriends;

  @NonNull
  public final RecyclerView rvHowItWorks;

  private FragmentHowItWorksBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnHowItWorksTellFriends, @NonNull RecyclerView rvHowItWorks) {
    this.rootView = rootView;
    this.btnHowItWorksTellFriends = btnHowItWorksTellFriends;
    this.rvHowItWorks = rvHowItWorks;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the home binding, the parent only supplies layout params; when attachToParent is true
    // the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowItWorksBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // There are only two lookups: if rv_how_it_works is absent while the button exists, the break
    // leaves id at R.id.rv_how_it_works, and the error names that entry.
    missingId: {
      id = R.id.btn_how_it_works_tell_friends;
      MaterialButton btnHowItWorksTellFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnHowItWorksTellFriends == null) {
        break missingId;
      }

      id = R.id.rv_how_it_works;
      RecyclerView rvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvHowItWorks == null) {
        break missingId;
      }

      // The root is not searched for; it is cast to FrameLayout, which throws ClassCastException
      // if bind is given a root of another type.
      return new FragmentHowItWorksBinding((FrameLayout) rootView, btnHowItWorksTellFriends,
          rvHowItWorks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
