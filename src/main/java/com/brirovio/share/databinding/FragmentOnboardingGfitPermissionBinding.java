/*
 * Gives typed access to the views of the fragment_onboarding_gfit_permission layout. Inflating
 * creates the root and passes it to bind, which finds eight children by ID and keeps them in final
 * fields: a button, a constraint Group, three images, a progress bar and two text views. The first
 * child not found ends binding with an exception that names its ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class FragmentOnboardingGfitPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * A Group is a ConstraintLayout helper that is also a child view, so bind finds it by ID and
   * requires it like the visible widgets.
   */
  @NonNull
  public final Group grpPhysicalActGrp;

  @NonNull
  public final ImageView ivGFit;

  @NonNull
  public final ImageView ivPhysicalAct;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ProgressBar pbGFit;

  @NonNull
  public final TextView tvGFitDesc;

  @NonNull
  public final TextView tvGFitLabel;

  /**
   * Private, so the only route to an instance is bind, which passes each argument only after its
   * null check.
   */
  private FragmentOnboardingGfitPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull Group grpPhysicalActGrp,
      @NonNull ImageView ivGFit, @NonNull ImageView ivPhysicalAct, @NonNull ImageView ivPlus,
      @NonNull ProgressBar pbGFit, @NonNull TextView tvGFitDesc, @NonNull TextView tvGFitLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.grpPhysicalActGrp = grpPhysicalActGrp;
    this.ivGFit = ivGFit;
    this.ivPhysicalAct = ivPhysicalAct;
    this.ivPlus = ivPlus;
    this.pbGFit = pbGFit;
    this.tvGFitDesc = tvGFitDesc;
    this.tvGFitLabel = tvGFitLabel;
  }

  /**
   * Narrows the ViewBinding return type to the layout's root class. It always returns the view
   * given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingGfitPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps only its own layout attributes and is placed in no
    // hierarchy. The caller must add it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingGfitPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: with true, inflate would return the parent, and bind
    // would then look up IDs starting from the wrong view.
    View root = inflater.inflate(R.layout.fragment_onboarding_gfit_permission, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingGfitPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and a break skips every later one, so only one missing view is
    // ever reported per call.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.grp_physicalActGrp;
      Group grpPhysicalActGrp = ViewBindings.findChildViewById(rootView, id);
      if (grpPhysicalActGrp == null) {
        break missingId;
      }

      id = R.id.iv_gFit;
      ImageView ivGFit = ViewBindings.findChildViewById(rootView, id);
      if (ivGFit == null) {
        break missingId;
      }

      id = R.id.iv_physicalAct;
      ImageView ivPhysicalAct = ViewBindings.findChildViewById(rootView, id);
      if (ivPhysicalAct == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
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

      // Needs the root to be a ConstraintLayout, which the layout's top element must match.
      return new FragmentOnboardingGfitPermissionBinding((ConstraintLayout) rootView, btnContinue,
          grpPhysicalActGrp, ivGFit, ivPhysicalAct, ivPlus, pbGFit, tvGFitDesc, tvGFitLabel);
    }
    // For example, if only pb_gFit is absent, the five lookups before it succeed and id is left as
    // R.id.pb_gFit. The last two lookups are skipped, and the exception names that ID in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
