/*
 * Binds the rv_recent_workout_item layout to three shapeable image views, six text views and its
 * ConstraintLayout root. bind performs nine id lookups in a fixed order and fails on the first
 * absent view with an exception that names it. Only after all nine succeed does it build the
 * binding; inflate just produces the tree and delegates to bind. workoutContainer is not looked up
 * but is the root itself, so it and getRoot refer to one view.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class RvRecentWorkoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivDot;

  @NonNull
  public final ShapeableImageView ivRecentWorkout;

  @NonNull
  public final ShapeableImageView ivRecentWorkoutType;

  @NonNull
  public final TextView tvCauseName;

  @NonNull
  public final TextView tvWorkoutAmount;

  @NonNull
  public final TextView tvWorkoutCalValue;

  @NonNull
  public final TextView tvWorkoutDistanceAndDuration;

  @NonNull
  public final TextView tvWorkoutStepsValue;

  @NonNull
  public final TextView tvWorkoutTime;

  /**
   * Holds the same view as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout workoutContainer;

  /**
   * Private so that instances come only from bind, where every argument has already been
   * null-checked.
   */
  private RvRecentWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivDot, @NonNull ShapeableImageView ivRecentWorkout,
      @NonNull ShapeableImageView ivRecentWorkoutType, @NonNull TextView tvCauseName,
      @NonNull TextView tvWorkoutAmount, @NonNull TextView tvWorkoutCalValue,
      @NonNull TextView tvWorkoutDistanceAndDuration, @NonNull TextView tvWorkoutStepsValue,
      @NonNull TextView tvWorkoutTime, @NonNull ConstraintLayout workoutContainer) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivRecentWorkout = ivRecentWorkout;
    this.ivRecentWorkoutType = ivRecentWorkoutType;
    this.tvCauseName = tvCauseName;
    this.tvWorkoutAmount = tvWorkoutAmount;
    this.tvWorkoutCalValue = tvWorkoutCalValue;
    this.tvWorkoutDistanceAndDuration = tvWorkoutDistanceAndDuration;
    this.tvWorkoutStepsValue = tvWorkoutStepsValue;
    this.tvWorkoutTime = tvWorkoutTime;
    this.workoutContainer = workoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRecentWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without layout params from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRecentWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater give the root layout params suited to
    // the parent without adding it. Adding happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_recent_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRecentWorkoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Nine checks of the same shape follow. A layout missing only tv_workout_time passes the
      // first eight and breaks at the last, so the message names tv_workout_time.
      id = R.id.iv_dot;
      ShapeableImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_recent_workout;
      ShapeableImageView ivRecentWorkout = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentWorkout == null) {
        break missingId;
      }

      id = R.id.iv_recent_workout_type;
      ShapeableImageView ivRecentWorkoutType = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentWorkoutType == null) {
        break missingId;
      }

      id = R.id.tv_cause_name;
      TextView tvCauseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseName == null) {
        break missingId;
      }

      id = R.id.tv_workout_amount;
      TextView tvWorkoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutAmount == null) {
        break missingId;
      }

      id = R.id.tv_workout_cal_value;
      TextView tvWorkoutCalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutCalValue == null) {
        break missingId;
      }

      id = R.id.tv_workout_distance_and_duration;
      TextView tvWorkoutDistanceAndDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutDistanceAndDuration == null) {
        break missingId;
      }

      id = R.id.tv_workout_steps_value;
      TextView tvWorkoutStepsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutStepsValue == null) {
        break missingId;
      }

      id = R.id.tv_workout_time;
      TextView tvWorkoutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutTime == null) {
        break missingId;
      }

      // Assigned after all lookups succeed. Because it is the root, it can never be missing, only
      // of the wrong type, which throws ClassCastException.
      ConstraintLayout workoutContainer = (ConstraintLayout) rootView;

      return new RvRecentWorkoutItemBinding((ConstraintLayout) rootView, ivDot, ivRecentWorkout,
          ivRecentWorkoutType, tvCauseName, tvWorkoutAmount, tvWorkoutCalValue,
          tvWorkoutDistanceAndDuration, tvWorkoutStepsValue, tvWorkoutTime, workoutContainer);
    }
    // Converts the integer id from the failed check into its resource name for the message, for
    // example the entry for tv_cause_name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
