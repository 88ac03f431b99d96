/*
 * Binds the pro_tag layout, whose root is a single TextView with no children. bind checks the root
 * for null, then uses that one TextView as both rootView and tvSubStatus, so getRoot and the field
 * return the same view.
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

public final class ProTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSubStatus;

  private ProTagBinding(@NonNull TextView rootView, @NonNull TextView tvSubStatus) {
    this.rootView = rootView;
    this.tvSubStatus = tvSubStatus;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProTagBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is bind's only NullPointerException, and its message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvSubStatus = (TextView) rootView;

    return new ProTagBinding((TextView) rootView, tvSubStatus);
  }
}
