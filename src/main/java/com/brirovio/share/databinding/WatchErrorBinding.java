/*
 * Wraps the watch_error layout, whose only referenced view is its MaterialCardView root. bind does
 * no child lookups, only a null check and a cast.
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

public final class WatchErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private WatchErrorBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same two-step attach as the other bindings: attachToParent set to true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.watch_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchErrorBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, and casting null succeeds, so without this check
    // a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WatchErrorBinding((MaterialCardView) rootView);
  }
}
