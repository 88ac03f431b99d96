/*
 * Wraps the impact ad card layout, which exposes no child views. inflate creates it, and bind only
 * checks for null and casts the root to ConstraintLayout.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirovio.share.R;

public final class ImpactAdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ImpactAdCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpactAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpactAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the card root, not parent, reaches bind. attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.impact_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpactAdCardBinding bind(@NonNull View rootView) {
    // No child lookup runs in this method. Without this check, a null root would cast without
    // error and yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImpactAdCardBinding((ConstraintLayout) rootView);
  }
}
