/*
 * Wraps the root of the fragment_run_path layout, which must be a RelativeLayout. No child views
 * are looked up, so bind only checks the root for null and casts it.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.share.R;

public final class FragmentRunPathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentRunPathBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_run_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunPathBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here before
    // the cast. A non-null root that is not a RelativeLayout throws ClassCastException at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRunPathBinding((RelativeLayout) rootView);
  }
}
