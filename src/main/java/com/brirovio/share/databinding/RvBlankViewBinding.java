/*
 * Binds the rv_blank_view layout, which exposes no child views, so the binding holds only its
 * LinearLayout root. Both inflate overloads inflate that root and pass it to bind, and getRoot
 * returns it.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.share.R;

public final class RvBlankViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvBlankViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvBlankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvBlankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_blank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvBlankViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter, since no child
    // lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new RvBlankViewBinding((LinearLayout) rootView);
  }
}
