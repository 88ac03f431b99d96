/*
 * Holds direct, typed references to the views of the workout bottom-sheet layout, so callers reach
 * each one without searching the tree again. A caller either calls inflate, which builds the view
 * tree and hands its root to bind, or calls bind on a tree already built from this layout. bind
 * looks up all twenty required children by ID before creating the instance, so no instance exists
 * with a null field. If any child is absent, bind throws instead and names that child's resource.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class DialogWorkoutBottomSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is the view a
   * caller places on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnTellYourFriends;

  /**
   * Barrier is a ConstraintLayout helper that positions itself against a group of views. It is
   * still required here, so a layout without this ID fails bind like any missing visible view.
   */
  @NonNull
  public final Barrier calorieBarrier;

  @NonNull
  public final Barrier distanceBarrier;

  @NonNull
  public final CardView impactCard;

  @NonNull
  public final ImageView ivCause;

  /**
   * Declared as ShapeableImageView because that is the class this layout uses for the ID. Another
   * binding may hold the same ID under a different type, since each binding casts only within its
   * own layout.
   */
  @NonNull
  public final ShapeableImageView ivUserProfilePic;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieLabel;

  @NonNull
  public final TextView tvCapping;

  @NonNull
  public final TextView tvCauseDateTime;

  @NonNull
  public final TextView tvCauseTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvImapactLabel;

  @NonNull
  public final TextView tvImpact;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ConstraintLayout workoutConstraintContainer;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * field is set exactly once to a found view.
   */
  private DialogWorkoutBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnTellYourFriends, @NonNull Barrier calorieBarrier,
      @NonNull Barrier distanceBarrier, @NonNull CardView impactCard, @NonNull ImageView ivCause,
      @NonNull ShapeableImageView ivUserProfilePic, @NonNull TextView tvCalorie,
      @NonNull TextView tvCalorieLabel, @NonNull TextView tvCapping, @NonNull TextView tvCauseDateTime,
      @NonNull TextView tvCauseTitle, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceLabel, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationLabel, @NonNull TextView tvImapactLabel,
      @NonNull TextView tvImpact, @NonNull TextView tvThankYou, @NonNull TextView tvUserName,
      @NonNull ConstraintLayout workoutConstraintContainer) {
    this.rootView = rootView;
    this.btnTellYourFriends = btnTellYourFriends;
    this.calorieBarrier = calorieBarrier;
    this.distanceBarrier = distanceBarrier;
    this.impactCard = impactCard;
    this.ivCause = ivCause;
    this.ivUserProfilePic = ivUserProfilePic;
    this.tvCalorie = tvCalorie;
    this.tvCalorieLabel = tvCalorieLabel;
    this.tvCapping = tvCapping;
    this.tvCauseDateTime = tvCauseDateTime;
    this.tvCauseTitle = tvCauseTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvImapactLabel = tvImapactLabel;
    this.tvImpact = tvImpact;
    this.tvThankYou = tvThankYou;
    this.tvUserName = tvUserName;
    this.workoutConstraintContainer = workoutConstraintContainer;
  }

  /**
   * The return type is narrowed from the interface's View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout attributes against.
   * The caller is left to attach the returned root itself.
   */
  @NonNull
  public static DialogWorkoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's kind, and
    // attachToRoot stays false. Attaching is then done explicitly below. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_workout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a lookup fails the root has already been added to the
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogWorkoutBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the ID that failed. Falling through to the return means all twenty views were found.
    // Lookups run in a fixed order, so when several views are missing only the first, starting
    // with btn_tell_your_friends, is reported.
    missingId: {
      id = R.id.btn_tell_your_friends;
      // The target type is inferred from the variable. A view with this ID but of another class
      // therefore fails with ClassCastException at this assignment, not with the missing-view
      // message.
      CardView btnTellYourFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnTellYourFriends == null) {
        break missingId;
      }

      id = R.id.calorie_barrier;
      Barrier calorieBarrier = ViewBindings.findChildViewById(rootView, id);
      if (calorieBarrier == null) {
        break missingId;
      }

      id = R.id.distance_barrier;
      Barrier distanceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (distanceBarrier == null) {
        break missingId;
      }

      id = R.id.impact_card;
      CardView impactCard = ViewBindings.findChildViewById(rootView, id);
      if (impactCard == null) {
        break missingId;
      }

      id = R.id.iv_cause;
      ImageView ivCause = ViewBindings.findChildViewById(rootView, id);
      if (ivCause == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_pic;
      ShapeableImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_calorie_label;
      TextView tvCalorieLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieLabel == null) {
        break missingId;
      }

      id = R.id.tv_capping;
      TextView tvCapping = ViewBindings.findChildViewById(rootView, id);
      if (tvCapping == null) {
        break missingId;
      }

      id = R.id.tv_cause_date_time;
      TextView tvCauseDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseDateTime == null) {
        break missingId;
      }

      id = R.id.tv_cause_title;
      TextView tvCauseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTitle == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_label;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_imapact_label;
      TextView tvImapactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImapactLabel == null) {
        break missingId;
      }

      id = R.id.tv_impact;
      TextView tvImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvImpact == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so this is a ConstraintLayout nested
      // inside the root, not the root itself, even though both share a type.
      id = R.id.workout_constraint_container;
      ConstraintLayout workoutConstraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (workoutConstraintContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. A layout whose root is another class throws
      // ClassCastException here even when every child was found.
      return new DialogWorkoutBottomSheetBinding((ConstraintLayout) rootView, btnTellYourFriends,
          calorieBarrier, distanceBarrier, impactCard, ivCause, ivUserProfilePic, tvCalorie,
          tvCalorieLabel, tvCapping, tvCauseDateTime, tvCauseTitle, tvDistance, tvDistanceLabel,
          tvDuration, tvDurationLabel, tvImapactLabel, tvImpact, tvThankYou, tvUserName,
          workoutConstraintContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of returning a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
