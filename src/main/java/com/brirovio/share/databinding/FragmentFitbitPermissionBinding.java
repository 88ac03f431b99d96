/*
 * Binds a permission screen's layout whose root is a ConstraintLayout, and exposes two
 * MaterialButtons, an ImageView, a ProgressBar and two TextViews as final fields. inflate creates
 * the view tree and defers to bind. bind looks up the six views by id in a fixed order. It then
 * either builds the holder with all of them or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class FragmentFitbitPermissionBinding implements ViewBinding {
  /**
   * Filled by bind's cast to ConstraintLayout; a root of another class fails with
   * ClassCastException before any child is looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContactUs;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView ivFitbit;

  @NonNull
  public final ProgressBar pbGFit;

  @NonNull
  public final TextView tvGFitDesc;

  @NonNull
  public final TextView tvGFitLabel;

  /**
   * Parameter order must match the call in bind: btnContactUs and btnContinue, and tvGFitDesc and
   * tvGFitLabel, share types, so a swap would compile and silently exchange those fields.
   */
  private FragmentFitbitPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContactUs, @NonNull MaterialButton btnContinue,
      @NonNull ImageView ivFitbit, @NonNull ProgressBar pbGFit, @NonNull TextView tvGFitDesc,
      @NonNull TextView tvGFitLabel) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnContinue = btnContinue;
    this.ivFitbit = ivFitbit;
    this.pbGFit = pbGFit;
    this.tvGFitDesc = tvGFitDesc;
    this.tvGFitLabel = tvGFitLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitbitPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitbitPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout root, not the parent, while still
    // using parent for layout params; attaching is left to addView.
    View root = inflater.inflate(R.layout.fragment_fitbit_permission, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitbitPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it at the first missing view; success
    // returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.btn_contactUs;
      MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_fitbit;
      ImageView ivFitbit = ViewBindings.findChildViewById(rootView, id);
      if (ivFitbit == null) {
        break missingId;
      }

      id = R.id.pb_gFit;
      ProgressBar pbGFit = ViewBindings.findChildViewById(rootView, id);
      if (pbGFit == null) {
        break missingId;
      }

      id = R.id.tv_gFitDesc;
      TextView tvGFitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGFitDesc == null) {
        break missingId;
      }

      id = R.id.tv_gFitLabel;
      TextView tvGFitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGFitLabel == null) {
        break missingId;
      }

      return new FragmentFitbitPermissionBinding((ConstraintLayout) rootView, btnContactUs,
          btnContinue, ivFitbit, pbGFit, tvGFitDesc, tvGFitLabel);
    }
    // getResourceName gives the readable id, so a missing btn_continue is reported by that name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
