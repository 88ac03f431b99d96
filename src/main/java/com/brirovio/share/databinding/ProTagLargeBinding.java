/*
 * Wraps a layout whose root is itself a single TextView, so there are no children to look up and
 * bind only checks and casts the root.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.share.R;

public final class ProTagLargeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSubStatus;

  /**
   * rootView and tvSubStatus are the same object, so changing text through either affects the one
   * view.
   */
  private ProTagLargeBinding(@NonNull TextView rootView, @NonNull TextView tvSubStatus) {
    this.rootView = rootView;
    this.tvSubStatus = tvSubStatus;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProTagLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProTagLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_tag_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProTagLargeBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the child lookups other bindings do. It gives a
    // NullPointerException labelled rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvSubStatus = (TextView) rootView;

    return new ProTagLargeBinding((TextView) rootView, tvSubStatus);
  }
}
