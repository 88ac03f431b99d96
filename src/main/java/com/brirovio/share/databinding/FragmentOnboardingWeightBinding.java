/*
 * Binds the weight onboarding layout: a NumberPicker from com.shawnlin.numberpicker, a Spinner,
 * two ImageViews, four TextViews, two Guidelines and a continue button. inflate builds the layout
 * and delegates to bind, which resolves the eleven children in a fixed order. If one is absent,
 * bind throws and names the first one missing, so any binding that exists has every field set.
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

public final class FragmentOnboardingWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Guidelines are matched by id like any other child, so they must be present in the layout even
   * though they draw nothing.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivSlider;

  @NonNull
  public final ImageView ivWeight;

  /**
   * Typed as the library NumberPicker, not android.widget.NumberPicker. The view with this id must
   * be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NumberPicker npWeightPicker;

  @NonNull
  public final Spinner spinnerWeight;

  @NonNull
  public final TextView tvEnterWeight;

  @NonNull
  public final TextView tvWeightDesc;

  @NonNull
  public final TextView tvWeightLabel;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Takes views that are already resolved; bind is the only caller.
   */
  private FragmentOnboardingWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull ImageView ivSlider, @NonNull ImageView ivWeight,
      @NonNull NumberPicker npWeightPicker, @NonNull Spinner spinnerWeight,
      @NonNull TextView tvEnterWeight, @NonNull TextView tvWeightDesc,
      @NonNull TextView tvWeightLabel, @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivSlider = ivSlider;
    this.ivWeight = ivWeight;
    this.npWeightPicker = npWeightPicker;
    this.spinnerWeight = spinnerWeight;
    this.tvEnterWeight = tvEnterWeight;
    this.tvWeightDesc = tvWeightDesc;
    this.tvWeightLabel = tvWeightLabel;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the returned view is the layout root,
    // which bind needs. A non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_weight, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWeightBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view for
    // the message.
    int id;
    // A null lookup breaks out of this labeled block and skips the return. Since the block ends by
    // returning, only a break reaches the code after it.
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

      id = R.id.iv_slider;
      ImageView ivSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivSlider == null) {
        break missingId;
      }

      id = R.id.iv_weight;
      ImageView ivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight == null) {
        break missingId;
      }

      id = R.id.np_weightPicker;
      NumberPicker npWeightPicker = ViewBindings.findChildViewById(rootView, id);
      if (npWeightPicker == null) {
        break missingId;
      }

      id = R.id.spinner_weight;
      Spinner spinnerWeight = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWeight == null) {
        break missingId;
      }

      id = R.id.tv_enterWeight;
      TextView tvEnterWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterWeight == null) {
        break missingId;
      }

      id = R.id.tv_weightDesc;
      TextView tvWeightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDesc == null) {
        break missingId;
      }

      id = R.id.tv_weightLabel;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_weightUnit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // All eleven views were found. The root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new FragmentOnboardingWeightBinding((ConstraintLayout) rootView, btnContinue, glEnd,
          glStart, ivSlider, ivWeight, npWeightPicker, spinnerWeight, tvEnterWeight, tvWeightDesc,
          tvWeightLabel, tvWeightUnit);
    }
    // For a missing np_weightPicker, id still equals R.id.np_weightPicker, and the exception
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
