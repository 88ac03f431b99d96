/*
 * Binds the fragment_onboarding_pick_a_goal layout: bind resolves ten required children by ID,
 * including two guidelines, a minus and a plus image, and five text views, and stores them in
 * final public fields. Both inflate overloads only create the root and then defer to bind. A
 * missing child stops binding at the first gap, with an exception naming its ID.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

/**
 * The private constructor means every instance comes from bind, with every field non-null.
 */
public final class FragmentOnboardingPickAGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  /**
   * Guidelines count as required children, so deleting left_guideline or right_guideline from the
   * layout makes bind throw even though neither is visible.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView tvEnterGoal;

  @NonNull
  public final TextView tvGoalDesc;

  @NonNull
  public final TextView tvGoalLabel;

  @NonNull
  public final TextView tvGoalValue;

  @NonNull
  public final TextView tvStepsOrDay;

  /**
   * Five TextView parameters sit next to each other (tvEnterGoal through tvStepsOrDay), so the
   * order here and in the call from bind must stay in step. The compiler cannot catch a swap
   * between them.
   */
  private FragmentOnboardingPickAGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull TextView tvEnterGoal, @NonNull TextView tvGoalDesc, @NonNull TextView tvGoalLabel,
      @NonNull TextView tvGoalValue, @NonNull TextView tvStepsOrDay) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.tvEnterGoal = tvEnterGoal;
    this.tvGoalDesc = tvGoalDesc;
    this.tvGoalLabel = tvGoalLabel;
    this.tvGoalValue = tvGoalValue;
    this.tvStepsOrDay = tvStepsOrDay;
  }

  /**
   * Exposes the root as a ConstraintLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPickAGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPickAGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches directly: with attach true, inflate returns the parent instead of
    // the layout root, and bind would start from the wrong view.
    View root = inflater.inflate(R.layout.fragment_onboarding_pick_a_goal, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPickAGoalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break from any null check lands after the block with id holding the failed lookup. Success
    // always leaves through the return inside.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      // Resolved like any widget, so the guideline's ID must still exist in the layout.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.tv_enterGoal;
      TextView tvEnterGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterGoal == null) {
        break missingId;
      }

      id = R.id.tv_goalDesc;
      TextView tvGoalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDesc == null) {
        break missingId;
      }

      id = R.id.tv_goalLabel;
      TextView tvGoalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalLabel == null) {
        break missingId;
      }

      id = R.id.tv_goalValue;
      TextView tvGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalValue == null) {
        break missingId;
      }

      id = R.id.tv_stepsOrDay;
      TextView tvStepsOrDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsOrDay == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here instead of the
      // missing-view exception.
      return new FragmentOnboardingPickAGoalBinding((ConstraintLayout) rootView, btnContinue,
          ivMinus, ivPlus, leftGuideline, rightGuideline, tvEnterGoal, tvGoalDesc, tvGoalLabel,
          tvGoalValue, tvStepsOrDay);
    }
    // For example, if tv_goalValue is missing, the eight lookups before it succeed, id stays
    // R.id.tv_goalValue, and tv_stepsOrDay is never checked. The message carries the full resource
    // name of tv_goalValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
