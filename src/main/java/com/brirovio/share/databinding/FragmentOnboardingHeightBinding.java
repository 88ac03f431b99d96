/*
 * Binds the fragment_onboarding_height layout to eleven typed fields: a continue button, two
 * guidelines, two images, a third-party NumberPicker, a Spinner and four text views. Both inflate
 * paths end in bind, which checks each ID in order and throws on the first one absent. Otherwise
 * it builds the instance through the private constructor. The fields and the root are fixed for
 * the instance's lifetime.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class FragmentOnboardingHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Guidelines are views in the hierarchy, so bind requires them like visible widgets. Removing
   * one from the layout makes binding of the whole screen fail.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivHeight;

  @NonNull
  public final ImageView ivSlider;

  /**
   * Typed as the com.shawnlin.numberpicker class, not android.widget.NumberPicker. The view at
   * np_heightPicker must be that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final NumberPicker npHeightPicker;

  @NonNull
  public final Spinner spinnerHeight;

  @NonNull
  public final TextView tvEnterHeight;

  @NonNull
  public final TextView tvHeightDesc;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvHeightUnit;

  /**
   * The argument order must match the call at the end of bind. Several parameters share a type
   * (four TextViews, two ImageViews, two Guidelines), so swapping two of them would still compile
   * but would bind the wrong views.
   */
  private FragmentOnboardingHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull ImageView ivHeight, @NonNull ImageView ivSlider,
      @NonNull NumberPicker npHeightPicker, @NonNull Spinner spinnerHeight,
      @NonNull TextView tvEnterHeight, @NonNull TextView tvHeightDesc,
      @NonNull TextView tvHeightLabel, @NonNull TextView tvHeightUnit) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivHeight = ivHeight;
    this.ivSlider = ivSlider;
    this.npHeightPicker = npHeightPicker;
    this.spinnerHeight = spinnerHeight;
    this.tvEnterHeight = tvEnterHeight;
    this.tvHeightDesc = tvHeightDesc;
    this.tvHeightLabel = tvHeightLabel;
    this.tvHeightUnit = tvHeightUnit;
  }

  /**
   * Same object as the root passed to bind, returned as its concrete type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root's layout parameters be built for
    // that parent without adding it. The next step then adds it only on request.
    View root = inflater.inflate(R.layout.fragment_onboarding_height, parent, false);
    if (attachToParent) {
      // parent must not be null when this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingHeightBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup, so on any break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_height;
      ImageView ivHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeight == null) {
        break missingId;
      }

      id = R.id.iv_slider;
      ImageView ivSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivSlider == null) {
        break missingId;
      }

      id = R.id.np_heightPicker;
      NumberPicker npHeightPicker = ViewBindings.findChildViewById(rootView, id);
      if (npHeightPicker == null) {
        break missingId;
      }

      id = R.id.spinner_height;
      Spinner spinnerHeight = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHeight == null) {
        break missingId;
      }

      id = R.id.tv_enterHeight;
      TextView tvEnterHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterHeight == null) {
        break missingId;
      }

      id = R.id.tv_heightDesc;
      TextView tvHeightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightDesc == null) {
        break missingId;
      }

      id = R.id.tv_heightLabel;
      TextView tvHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_heightUnit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root element to be one. A different root
      // type throws here, after every child was found.
      return new FragmentOnboardingHeightBinding((ConstraintLayout) rootView, btnContinue, glEnd,
          glStart, ivHeight, ivSlider, npHeightPicker, spinnerHeight, tvEnterHeight, tvHeightDesc,
          tvHeightLabel, tvHeightUnit);
    }
    // For example, if tv_enterHeight is missing, the seven lookups before it pass, id equals
    // R.id.tv_enterHeight, and the three text views after it are never searched. getResourceName
    // turns that int into the readable name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
