/*
 * Binds the yes/no bottom sheet layout, whose root is a ConstraintLayout, to three MaterialButton
 * fields and two TextView fields. Both inflate overloads create the tree from the layout and pass
 * it to bind. bind resolves btn_left, btn_ok, btn_right, tv_heading and tv_msg in that order,
 * returning the holder only when all five exist. If any lookup yields null, bind throws a
 * NullPointerException naming that view's id, and later ids are not checked.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class BottomSheetYesNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLeft;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final MaterialButton btnRight;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvMsg;

  private BottomSheetYesNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLeft, @NonNull MaterialButton btnOk,
      @NonNull MaterialButton btnRight, @NonNull TextView tvHeading, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnOk = btnOk;
    this.btnRight = btnRight;
    this.tvHeading = tvHeading;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with attach false and added by hand, so the value passed to bind is the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.bottom_sheet_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetYesNoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so on a break id names exactly the view that
    // was null; a layout lacking both btn_ok and tv_msg reports btn_ok.
    missingId: {
      id = R.id.btn_left;
      MaterialButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_right;
      MaterialButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // A root of another type passes every lookup and only fails on this cast.
      return new BottomSheetYesNoBinding((ConstraintLayout) rootView, btnLeft, btnOk, btnRight,
          tvHeading, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
