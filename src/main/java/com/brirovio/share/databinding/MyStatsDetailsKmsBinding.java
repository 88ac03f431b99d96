/*
 * Binds the my_stats_details_kms layout. Like the amount variant, it holds LinearLayout and
 * TextView pairs, here for active, calorie, passive, steps and total distance. It also holds a
 * ConstraintLayout Group and a workoutDesc text, on a ConstraintLayout root. inflate creates the
 * tree and delegates to bind, which resolves all twelve views by id in field order. bind then
 * passes them to the private constructor, and the resulting fields never change.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

/**
 * Instances come only from bind, so each one has all twelve views non-null; a layout lacking any
 * of them throws at bind time rather than later at use.
 */
public final class MyStatsDetailsKmsBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; getRoot returns it for attaching or displaying the whole
   * block.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each metric has a LinearLayout and a TextView under matching ids; renaming an id in the layout
   * without renaming it here makes bind fail for that view.
   */
  @NonNull
  public final LinearLayout profileCaptionActiveLayout;

  @NonNull
  public final TextView profileCaptionActiveValue;

  @NonNull
  public final LinearLayout profileCaptionCalorieLayout;

  @NonNull
  public final TextView profileCaptionCalorieValue;

  @NonNull
  public final LinearLayout profileCaptionPassiveLayout;

  @NonNull
  public final TextView profileCaptionPassiveValue;

  @NonNull
  public final LinearLayout profileCaptionStepsLayout;

  @NonNull
  public final TextView profileCaptionStepsValue;

  @NonNull
  public final LinearLayout profileCaptionTotalDistanceLayout;

  @NonNull
  public final TextView profileCaptionTotalDistanceValue;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing
   * visibility here changes all of those views together; which views it references is set in the
   * layout, not here.
   */
  @NonNull
  public final Group stepsCalGroup;

  @NonNull
  public final TextView workoutDesc;

  /**
   * Plain assignment of views already found and null-checked in bind; kept private so no binding
   * can hold a null view.
   */
  private MyStatsDetailsKmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout profileCaptionActiveLayout,
      @NonNull TextView profileCaptionActiveValue,
      @NonNull LinearLayout profileCaptionCalorieLayout,
      @NonNull TextView profileCaptionCalorieValue,
      @NonNull LinearLayout profileCaptionPassiveLayout,
      @NonNull TextView profileCaptionPassiveValue,
      @NonNull LinearLayout profileCaptionStepsLayout,
      @NonNull TextView profileCaptionStepsValue,
      @NonNull LinearLayout profileCaptionTotalDistanceLayout,
      @NonNull TextView profileCaptionTotalDistanceValue, @NonNull Group stepsCalGroup,
      @NonNull TextView workoutDesc) {
    this.rootView = rootView;
    this.profileCaptionActiveLayout = profileCaptionActiveLayout;
    this.profileCaptionActiveValue = profileCaptionActiveValue;
    this.profileCaptionCalorieLayout = profileCaptionCalorieLayout;
    this.profileCaptionCalorieValue = profileCaptionCalorieValue;
    this.profileCaptionPassiveLayout = profileCaptionPassiveLayout;
    this.profileCaptionPassiveValue = profileCaptionPassiveValue;
    this.profileCaptionStepsLayout = profileCaptionStepsLayout;
    this.profileCaptionStepsValue = profileCaptionStepsValue;
    this.profileCaptionTotalDistanceLayout = profileCaptionTotalDistanceLayout;
    this.profileCaptionTotalDistanceValue = profileCaptionTotalDistanceValue;
    this.stepsCalGroup = stepsCalGroup;
    this.workoutDesc = workoutDesc;
  }

  /**
   * Returns the root with its ConstraintLayout type, narrower than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container layout params are applied and the view is left detached for the
   * caller to place.
   */
  @NonNull
  public static MyStatsDetailsKmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static MyStatsDetailsKmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout params; attachToRoot stays
    // false and the attach happens by hand on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.my_stats_details_kms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, whether it comes from inflate or from an include.
   * Throws NullPointerException for the first missing id, or ClassCastException when the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static MyStatsDetailsKmsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // The lookups run in field order and stop at the first null. For example, if the passive views
    // are absent, the message names profile_caption_passive_layout even though
    // profile_caption_passive_value is missing too.
    missingId: {
      id = R.id.profile_caption_active_layout;
      LinearLayout profileCaptionActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionActiveLayout == null) {
        break missingId;
      }

      id = R.id.profile_caption_active_value;
      TextView profileCaptionActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionActiveValue == null) {
        break missingId;
      }

      id = R.id.profile_caption_calorie_layout;
      LinearLayout profileCaptionCalorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionCalorieLayout == null) {
        break missingId;
      }

      id = R.id.profile_caption_calorie_value;
      TextView profileCaptionCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionCalorieValue == null) {
        break missingId;
      }

      id = R.id.profile_caption_passive_layout;
      LinearLayout profileCaptionPassiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionPassiveLayout == null) {
        break missingId;
      }

      id = R.id.profile_caption_passive_value;
      TextView profileCaptionPassiveValue = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionPassiveValue == null) {
        break missingId;
      }

      id = R.id.profile_caption_steps_layout;
      LinearLayout profileCaptionStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionStepsLayout == null) {
        break missingId;
      }

      id = R.id.profile_caption_steps_value;
      TextView profileCaptionStepsValue = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionStepsValue == null) {
        break missingId;
      }

      id = R.id.profile_caption_total_distance_layout;
      LinearLayout profileCaptionTotalDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionTotalDistanceLayout == null) {
        break missingId;
      }

      id = R.id.profile_caption_total_distance_value;
      TextView profileCaptionTotalDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionTotalDistanceValue == null) {
        break missingId;
      }

      // The generic lookup is cast to the variable's type, so a view under steps_cal_group that is
      // not a Group fails with ClassCastException here instead of returning null.
      id = R.id.steps_cal_group;
      Group stepsCalGroup = ViewBindings.findChildViewById(rootView, id);
      if (stepsCalGroup == null) {
        break missingId;
      }

      id = R.id.workout_desc;
      TextView workoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (workoutDesc == null) {
        break missingId;
      }

      // This point is reached only when all twelve views were found; the cast of the root is the
      // last check before construction.
      return new MyStatsDetailsKmsBinding((ConstraintLayout) rootView, profileCaptionActiveLayout,
          profileCaptionActiveValue, profileCaptionCalorieLayout, profileCaptionCalorieValue,
          profileCaptionPassiveLayout, profileCaptionPassiveValue, profileCaptionStepsLayout,
          profileCaptionStepsValue, profileCaptionTotalDistanceLayout,
          profileCaptionTotalDistanceValue, stepsCalGroup, workoutDesc);
    }
    // Converts the failed numeric id to its resource name so the exception text shows which layout
    // id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
