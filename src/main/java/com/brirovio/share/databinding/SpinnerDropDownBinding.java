/*
 * Wraps the single TextView that forms the spinner_drop_down layout, so callers get it typed
 * without a lookup. inflate builds the view from the layout resource and hands it to bind, which
 * only checks and casts the root.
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

public final class SpinnerDropDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerDropDownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_drop_down, parent, false);
    // The view is inflated unattached and added here, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropDownBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this guard turns a null argument into
    // a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerDropDownBinding((TextView) rootView);
  }
}
