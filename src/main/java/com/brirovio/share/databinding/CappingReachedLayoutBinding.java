/*
 * Wraps the capping-reached layout, whose root is a MaterialCardView with no child views exposed,
 * so bind only needs to check and cast the root.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.brirovio.share.R;

public final class CappingReachedLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private CappingReachedLayoutBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CappingReachedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CappingReachedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.capping_reached_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CappingReachedLayoutBinding bind(@NonNull View rootView) {
    // Unlike the bindings that look up children, a null root is caught here directly and reported
    // with the message rootView instead of failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialCardView throws ClassCastException.
    return new CappingReachedLayoutBinding((MaterialCardView) rootView);
  }
}
