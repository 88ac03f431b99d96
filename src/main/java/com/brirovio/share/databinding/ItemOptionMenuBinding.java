/*
 * Wraps an option menu item whose whole layout is a single TextView. The root and tvMenu are one
 * view, so bind has no child lookups.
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

public final class ItemOptionMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMenu;

  private ItemOptionMenuBinding(@NonNull TextView rootView, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the TextView itself is returned for bind. Attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_option_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionMenuBinding bind(@NonNull View rootView) {
    // No lookup runs in this method. Without this check, a null root would pass both casts and
    // give a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvMenu = (TextView) rootView;

    return new ItemOptionMenuBinding((TextView) rootView, tvMenu);
  }
}
