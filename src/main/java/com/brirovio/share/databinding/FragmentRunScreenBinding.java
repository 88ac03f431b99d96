/*
 * Gives typed access to twenty-three required child views of the fragment_run_screen layout.
 * inflate creates the tree from that resource and passes its root to bind. bind finds each child
 * by id in a fixed order and stops at the first one that is missing. On success, the root, cast to
 * ConstraintLayout, and all the found views go to the private constructor, which only stores them
 * in final fields. The binding keeps no state beyond those references, so callers work directly on
 * the live views through its fields.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

/**
 * The constructor is private, so every instance comes from bind and has passed all of its lookups.
 * getRoot satisfies ViewBinding with a narrower return type.
 */
public final class FragmentRunScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ShapeableImageView, unlike btnPause and btnStop, so MaterialButton methods are not
   * available on it without a cast.
   */
  @NonNull
  public final ShapeableImageView btnMusic;

  /**
   * Every public field is final and set once in the constructor. Each is non-null for an instance
   * made by bind, since bind throws before construction if any lookup fails.
   */
  @NonNull
  public final MaterialButton btnPause;

  @NonNull
  public final MaterialButton btnStop;

  @NonNull
  public final ShapeableImageView btnVoiceCommand;

  /**
   * Guidelines and the Barrier are ConstraintLayout helpers that place other views. bind still
   * requires each of them, so removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline calorieGuideline;

  @NonNull
  public final ImageView causeWorkoutImg;

  @NonNull
  public final Guideline distanceGuideline;

  @NonNull
  public final ImageView imgCaloriesIcon;

  @NonNull
  public final ImageView imgRunTimer;

  @NonNull
  public final ImageView imgSecondaryIcon;

  @NonNull
  public final Barrier primaryMetricBarrier;

  @NonNull
  public final TextView primaryMetricLabel;

  @NonNull
  public final TextView primaryMetricTv;

  @NonNull
  public final TextView secondaryMetricTv;

  @NonNull
  public final TextView secondaryMetricTvLabel;

  @NonNull
  public final Guideline timeGuideline;

  @NonNull
  public final TextView timerIndicator;

  @NonNull
  public final TextView tvCalorieLabel;

  @NonNull
  public final TextView tvCaloriesProgress;

  @NonNull
  public final TextView tvCapping;

  @NonNull
  public final TextView tvInternet;

  @NonNull
  public final TextView tvRunProgressTimer;

  /**
   * Declared as plain View, so only base View methods are reachable on it without a cast.
   */
  @NonNull
  public final View whiteView;

  /**
   * Only stores its arguments. The call in bind must keep this order, because runs of same-typed
   * parameters, such as the six TextViews from timerIndicator to tvRunProgressTimer, would still
   * compile if swapped.
   */
  private FragmentRunScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnMusic, @NonNull MaterialButton btnPause,
      @NonNull MaterialButton btnStop, @NonNull ShapeableImageView btnVoiceCommand,
      @NonNull Guideline calorieGuideline, @NonNull ImageView causeWorkoutImg,
      @NonNull Guideline distanceGuideline, @NonNull ImageView imgCaloriesIcon,
      @NonNull ImageView imgRunTimer, @NonNull ImageView imgSecondaryIcon,
      @NonNull Barrier primaryMetricBarrier, @NonNull TextView primaryMetricLabel,
      @NonNull TextView primaryMetricTv, @NonNull TextView secondaryMetricTv,
      @NonNull TextView secondaryMetricTvLabel, @NonNull Guideline timeGuideline,
      @NonNull TextView timerIndicator, @NonNull TextView tvCalorieLabel,
      @NonNull TextView tvCaloriesProgress, @NonNull TextView tvCapping,
      @NonNull TextView tvInternet, @NonNull TextView tvRunProgressTimer, @NonNull View whiteView) {
    this.rootView = rootView;
    this.btnMusic = btnMusic;
    this.btnPause = btnPause;
    this.btnStop = btnStop;
    this.btnVoiceCommand = btnVoiceCommand;
    this.calorieGuideline = calorieGuideline;
    this.causeWorkoutImg = causeWorkoutImg;
    this.distanceGuideline = distanceGuideline;
    this.imgCaloriesIcon = imgCaloriesIcon;
    this.imgRunTimer = imgRunTimer;
    this.imgSecondaryIcon = imgSecondaryIcon;
    this.primaryMetricBarrier = primaryMetricBarrier;
    this.primaryMetricLabel = primaryMetricLabel;
    this.primaryMetricTv = primaryMetricTv;
    this.secondaryMetricTv = secondaryMetricTv;
    this.secondaryMetricTvLabel = secondaryMetricTvLabel;
    this.timeGuideline = timeGuideline;
    this.timerIndicator = timerIndicator;
    this.tvCalorieLabel = tvCalorieLabel;
    this.tvCaloriesProgress = tvCaloriesProgress;
    this.tvCapping = tvCapping;
    this.tvInternet = tvInternet;
    this.tvRunProgressTimer = tvRunProgressTimer;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached; the caller
    // must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for the root, while false keeps
    // the return value as the layout root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_run_screen, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind; inflate only creates the tree and optionally attaches it.
    return bind(root);
  }

  /**
   * Works both on trees from inflate and on roots inflated elsewhere, provided the root is a
   * ConstraintLayout holding every required id.
   */
  @NonNull
  public static FragmentRunScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break leaves it holding the first id that was not
    // found. For example, if btn_music and btn_pause are found but btn_stop is not, the message
    // names btn_stop, even when later ids are also missing.
    missingId: {
      id = R.id.btn_music;
      // findChildViewById returns null when no view below rootView carries the id. Its generic
      // result is cast to the local's type, so a view of the wrong class here throws
      // ClassCastException rather than breaking out.
      ShapeableImageView btnMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnMusic == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      MaterialButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btn_voice_command;
      ShapeableImageView btnVoiceCommand = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceCommand == null) {
        break missingId;
      }

      id = R.id.calorie_guideline;
      Guideline calorieGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calorieGuideline == null) {
        break missingId;
      }

      id = R.id.cause_workout_img;
      ImageView causeWorkoutImg = ViewBindings.findChildViewById(rootView, id);
      if (causeWorkoutImg == null) {
        break missingId;
      }

      id = R.id.distance_guideline;
      Guideline distanceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (distanceGuideline == null) {
        break missingId;
      }

      id = R.id.img_calories_icon;
      ImageView imgCaloriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCaloriesIcon == null) {
        break missingId;
      }

      id = R.id.img_run_timer;
      ImageView imgRunTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgRunTimer == null) {
        break missingId;
      }

      id = R.id.img_secondary_icon;
      ImageView imgSecondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondaryIcon == null) {
        break missingId;
      }

      id = R.id.primary_metric_barrier;
      Barrier primaryMetricBarrier = ViewBindings.findChildViewById(rootView, id);
      if (primaryMetricBarrier == null) {
        break missingId;
      }

      id = R.id.primary_metric_label;
      TextView primaryMetricLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryMetricLabel == null) {
        break missingId;
      }

      id = R.id.primary_metric_tv;
      TextView primaryMetricTv = ViewBindings.findChildViewById(rootView, id);
      if (primaryMetricTv == null) {
        break missingId;
      }

      id = R.id.secondary_metric_tv;
      TextView secondaryMetricTv = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMetricTv == null) {
        break missingId;
      }

      id = R.id.secondary_metric_tv_label;
      TextView secondaryMetricTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMetricTvLabel == null) {
        break missingId;
      }

      id = R.id.time_guideline;
      Guideline timeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (timeGuideline == null) {
        break missingId;
      }

      id = R.id.timer_indicator;
      TextView timerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (timerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_calorie_label;
      TextView tvCalorieLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieLabel == null) {
        break missingId;
      }

      id = R.id.tv_calories_progress;
      TextView tvCaloriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesProgress == null) {
        break missingId;
      }

      id = R.id.tv_capping;
      TextView tvCapping = ViewBindings.findChildViewById(rootView, id);
      if (tvCapping == null) {
        break missingId;
      }

      id = R.id.tv_internet;
      TextView tvInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvInternet == null) {
        break missingId;
      }

      id = R.id.tv_run_progress_timer;
      TextView tvRunProgressTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRunProgressTimer == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-three children were found.
      id = R.id.white_view;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a wrong root type
      // still surfaces as ClassCastException here, not as a missing-id error.
      return new FragmentRunScreenBinding((ConstraintLayout) rootView, btnMusic, btnPause, btnStop,
          btnVoiceCommand, calorieGuideline, causeWorkoutImg, distanceGuideline, imgCaloriesIcon,
          imgRunTimer, imgSecondaryIcon, primaryMetricBarrier, primaryMetricLabel, primaryMetricTv,
          secondaryMetricTv, secondaryMetricTvLabel, timeGuideline, timerIndicator, tvCalorieLabel,
          tvCaloriesProgress, tvCapping, tvInternet, tvRunProgressTimer, whiteView);
    }
    // Reached only through a break. getResourceName maps the numeric id left in id to its
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of a null return, so no caller
    // ever holds a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
