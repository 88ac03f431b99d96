/*
 * Wraps the tracker layout, whose root is a single frame layout. inflate builds the tree and bind
 * wraps it without looking up any children, so the same root object fills both rootView and
 * mainFrameLayout.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.share.R;

public final class ActivityTrackerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainFrameLayout;

  private ActivityTrackerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainFrameLayout) {
    this.rootView = rootView;
    this.mainFrameLayout = mainFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is done by hand, so the root takes layout params for
    // that container. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no required children to report by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout mainFrameLayout = (FrameLayout) rootView;

    return new ActivityTrackerBinding((FrameLayout) rootView, mainFrameLayout);
  }
}
