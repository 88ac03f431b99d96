/*
 * Wraps a radio-button option whose layout is just one RadioButton. The root and rbOption are the
 * same view, so bind only checks for null and casts.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.share.R;

public final class ItemRadioButtonOptionBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbOption;

  private ItemRadioButtonOptionBinding(@NonNull RadioButton rootView, @NonNull RadioButton rbOption) {
    this.rootView = rootView;
    this.rbOption = rbOption;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioButtonOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioButtonOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the RadioButton, not parent, is what bind receives.
    // Attaching on request requires a non-null parent.
    View root = inflater.inflate(R.layout.item_radio_button_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioButtonOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the layout root is not a RadioButton. The same
    // reference is then stored twice.
    RadioButton rbOption = (RadioButton) rootView;

    return new ItemRadioButtonOptionBinding((RadioButton) rootView, rbOption);
  }
}
