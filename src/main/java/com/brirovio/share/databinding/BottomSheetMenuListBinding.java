/*
 * Binds the menu list bottom sheet layout, a LinearLayout root with a title text view and a
 * LinearLayout named rgOptions, to typed fields. The inflate overloads create the tree and hand it
 * to bind. bind finds rgOptions and then tvTitle by id, and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class BottomSheetMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rgOptions;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetMenuListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rgOptions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rgOptions = rgOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params from a container are applied, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both views absent, the message names
      // rg_options, since the block is left at the first null.
      id = R.id.rg_options;
      LinearLayout rgOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgOptions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetMenuListBinding((LinearLayout) rootView, rgOptions, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
