/*
 * Holds typed references to the views of the my_stats_details_amount layout: five LinearLayout and
 * TextView pairs for calorie, distance, steps, total and workout, plus the ConstraintLayout root.
 * Both inflate methods end in bind, and bind can also wrap a view tree that was inflated
 * elsewhere. bind finds every view by id and then hands them all to the private constructor. The
 * fields are final, so a binding stays tied to the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

/**
 * Only bind creates instances, so a binding always holds all ten views; a layout missing any of
 * them throws an exception instead of producing a partly filled object.
 */
public final class MyStatsDetailsAmountBinding implements ViewBinding {
  /**
   * The root of the bound tree; callers reach it through getRoot to add the whole layout to a
   * parent or to show it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The views come in pairs, each a LinearLayout and a TextView named for the same metric; the
   * binding does not check how the two are nested.
   */
  @NonNull
  public final LinearLayout profileCaptionCalorieLayout;

  @NonNull
  public final TextView profileCaptionCalorieValue;

  @NonNull
  public final LinearLayout profileCaptionDistanceLayout;

  @NonNull
  public final TextView profileCaptionDistanceValue;

  @NonNull
  public final LinearLayout profileCaptionStepsLayout;

  @NonNull
  public final TextView profileCaptionStepsValue;

  @NonNull
  public final LinearLayout profileCaptionTotalLayout;

  @NonNull
  public final TextView profileCaptionTotalValue;

  @NonNull
  public final LinearLayout profileCaptionWorkoutLayout;

  @NonNull
  public final TextView profileCaptionWorkoutValue;

  /**
   * Only stores the references, because every lookup and null check has already run in bind.
   */
  private MyStatsDetailsAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout profileCaptionCalorieLayout,
      @NonNull TextView profileCaptionCalorieValue,
      @NonNull LinearLayout profileCaptionDistanceLayout,
      @NonNull TextView profileCaptionDistanceValue,
      @NonNull LinearLayout profileCaptionStepsLayout,
      @NonNull TextView profileCaptionStepsValue,
      @NonNull LinearLayout profileCaptionTotalLayout,
      @NonNull TextView profileCaptionTotalValue,
      @NonNull LinearLayout profileCaptionWorkoutLayout,
      @NonNull TextView profileCaptionWorkoutValue) {
    this.rootView = rootView;
    this.profileCaptionCalorieLayout = profileCaptionCalorieLayout;
    this.profileCaptionCalorieValue = profileCaptionCalorieValue;
    this.profileCaptionDistanceLayout = profileCaptionDistanceLayout;
    this.profileCaptionDistanceValue = profileCaptionDistanceValue;
    this.profileCaptionStepsLayout = profileCaptionStepsLayout;
    this.profileCaptionStepsValue = profileCaptionStepsValue;
    this.profileCaptionTotalLayout = profileCaptionTotalLayout;
    this.profileCaptionTotalValue = profileCaptionTotalValue;
    this.profileCaptionWorkoutLayout = profileCaptionWorkoutLayout;
    this.profileCaptionWorkoutValue = profileCaptionWorkoutValue;
  }

  /**
   * Returns the ConstraintLayout that bind received, with a narrower type than the View the
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static MyStatsDetailsAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static MyStatsDetailsAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view; the manual addView below then attaches it at most once,
    // before binding.
    View root = inflater.inflate(R.layout.my_stats_details_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id it cannot find, or ClassCastException if
   * rootView is not a ConstraintLayout or a found view has a different class than its field.
   */
  @NonNull
  public static MyStatsDetailsAmountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so at any break it holds the id that failed. If both
    // calorie views exist but profile_caption_distance_layout does not, the message names that id
    // and the seven lookups after it never run.
    missingId: {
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

      id = R.id.profile_caption_distance_layout;
      LinearLayout profileCaptionDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionDistanceLayout == null) {
        break missingId;
      }

      id = R.id.profile_caption_distance_value;
      TextView profileCaptionDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionDistanceValue == null) {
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

      id = R.id.profile_caption_total_layout;
      LinearLayout profileCaptionTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionTotalLayout == null) {
        break missingId;
      }

      id = R.id.profile_caption_total_value;
      TextView profileCaptionTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionTotalValue == null) {
        break missingId;
      }

      id = R.id.profile_caption_workout_layout;
      LinearLayout profileCaptionWorkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionWorkoutLayout == null) {
        break missingId;
      }

      id = R.id.profile_caption_workout_value;
      TextView profileCaptionWorkoutValue = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptionWorkoutValue == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups have succeeded. The root's type is checked
      // only by this cast, so a wrong root class fails here even when every child exists.
      return new MyStatsDetailsAmountBinding((ConstraintLayout) rootView,
          profileCaptionCalorieLayout, profileCaptionCalorieValue, profileCaptionDistanceLayout,
          profileCaptionDistanceValue, profileCaptionStepsLayout, profileCaptionStepsValue,
          profileCaptionTotalLayout, profileCaptionTotalValue, profileCaptionWorkoutLayout,
          profileCaptionWorkoutValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows
    // the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
