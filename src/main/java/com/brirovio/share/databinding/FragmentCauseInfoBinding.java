/*
 * Holds direct references to the views of the fragment_cause_info layout, so callers can reach
 * them without repeating id lookups. The two inflate overloads build the layout from a
 * LayoutInflater and pass its root to bind. bind finds every required child by id and either
 * builds an instance through the private constructor or throws a NullPointerException naming the
 * first id it could not find. An instance therefore only exists once every field is set. One
 * field, rvInProgressBadgeContainer, holds a nested binding wrapped around a found view rather
 * than the view itself.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

/**
 * Implements ViewBinding so code that works with any binding can call getRoot. Every public field
 * is final and assigned once in the constructor, so an instance always refers to the one view tree
 * it was bound to.
 */
public final class FragmentCauseInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so binding a tree whose root has another type fails with a
   * ClassCastException and no instance is created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, unlike btnHallOfFameSeeMore which is a plain Button, so
   * Material-specific setters are reachable here without a cast.
   */
  @NonNull
  public final MaterialButton beginRun;

  @NonNull
  public final Button btnHallOfFameSeeMore;

  /**
   * Typed as AppCompatSeekBar, a ProgressBar subclass with a draggable thumb, unlike
   * progressBarHallOfFame which is a plain ProgressBar. Code that reconfigures it must use the
   * seek bar type.
   */
  @NonNull
  public final AppCompatSeekBar causeProgressBar;

  /**
   * ConstraintLayout Group objects set the visibility of every view they reference. Changing
   * visibility on groupHallOfFame, groupTotalRaised or yourActivityGroup therefore affects several
   * views at once, not one.
   */
  @NonNull
  public final Group groupHallOfFame;

  @NonNull
  public final Group groupTotalRaised;

  @NonNull
  public final ImageView ivCause;

  @NonNull
  public final ImageView ivCauseGoal;

  @NonNull
  public final ImageView ivNgoMap;

  @NonNull
  public final ImageView ivSponsorLogo;

  @NonNull
  public final ProgressBar progressBarHallOfFame;

  /**
   * The binding only supplies the reference. A RecyclerView shows no rows until the caller sets a
   * layout manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView rvHallOfFame;

  /**
   * Holds a binding, not a view. bind looks up the view with this id and passes it to
   * RvInProgressRowItemProfileBinding.bind, so the views inside it are reached through this
   * object.
   */
  @NonNull
  public final RvInProgressRowItemProfileBinding rvInProgressBadgeContainer;

  @NonNull
  public final TextView tvAmountRaised;

  @NonNull
  public final TextView tvCauseDescription;

  @NonNull
  public final TextView tvCausePercentage;

  @NonNull
  public final TextView tvCauseReadMore;

  @NonNull
  public final TextView tvCauseTitle;

  @NonNull
  public final TextView tvCauseWalkersCount;

  @NonNull
  public final TextView tvCauseWorkoutNumber;

  @NonNull
  public final TextView tvChangemakerLabel;

  @NonNull
  public final TextView tvDistanceCoveredByYou;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvHallOfFame;

  @NonNull
  public final TextView tvMoneyRaisedByYou;

  @NonNull
  public final TextView tvMoneyRaisedByYouLabel;

  @NonNull
  public final TextView tvNgoDescription;

  @NonNull
  public final TextView tvNgoName;

  @NonNull
  public final TextView tvSponsorDescription;

  @NonNull
  public final TextView tvSponsorName;

  @NonNull
  public final TextView tvTimeSpentByYou;

  @NonNull
  public final TextView tvTimeSpentByYouLabel;

  @NonNull
  public final TextView tvYourActivity;

  @NonNull
  public final TextView tvYourWorkouts;

  @NonNull
  public final TextView tvYourWorkoutsLabel;

  /**
   * view1, view2 and view3 are kept as plain View with no narrower type, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView workoutTv;

  @NonNull
  public final Group yourActivityGroup;

  /**
   * Private so that bind is the only way to get an instance, and bind has already null-checked
   * every argument. The constructor itself does no checks and only assigns.
   */
  private FragmentCauseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton beginRun, @NonNull Button btnHallOfFameSeeMore,
      @NonNull AppCompatSeekBar causeProgressBar, @NonNull Group groupHallOfFame,
      @NonNull Group groupTotalRaised, @NonNull ImageView ivCause, @NonNull ImageView ivCauseGoal,
      @NonNull ImageView ivNgoMap, @NonNull ImageView ivSponsorLogo,
      @NonNull ProgressBar progressBarHallOfFame, @NonNull RecyclerView rvHallOfFame,
      @NonNull RvInProgressRowItemProfileBinding rvInProgressBadgeContainer,
      @NonNull TextView tvAmountRaised, @NonNull TextView tvCauseDescription,
      @NonNull TextView tvCausePercentage, @NonNull TextView tvCauseReadMore,
      @NonNull TextView tvCauseTitle, @NonNull TextView tvCauseWalkersCount,
      @NonNull TextView tvCauseWorkoutNumber, @NonNull TextView tvChangemakerLabel,
      @NonNull TextView tvDistanceCoveredByYou, @NonNull TextView tvDistanceLabel,
      @NonNull TextView tvHallOfFame, @NonNull TextView tvMoneyRaisedByYou,
      @NonNull TextView tvMoneyRaisedByYouLabel, @NonNull TextView tvNgoDescription,
      @NonNull TextView tvNgoName, @NonNull TextView tvSponsorDescription,
      @NonNull TextView tvSponsorName, @NonNull TextView tvTimeSpentByYou,
      @NonNull TextView tvTimeSpentByYouLabel, @NonNull TextView tvYourActivity,
      @NonNull TextView tvYourWorkouts, @NonNull TextView tvYourWorkoutsLabel, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull TextView workoutTv,
      @NonNull Group yourActivityGroup) {
    this.rootView = rootView;
    this.beginRun = beginRun;
    this.btnHallOfFameSeeMore = btnHallOfFameSeeMore;
    this.causeProgressBar = causeProgressBar;
    this.groupHallOfFame = groupHallOfFame;
    this.groupTotalRaised = groupTotalRaised;
    this.ivCause = ivCause;
    this.ivCauseGoal = ivCauseGoal;
    this.ivNgoMap = ivNgoMap;
    this.ivSponsorLogo = ivSponsorLogo;
    this.progressBarHallOfFame = progressBarHallOfFame;
    this.rvHallOfFame = rvHallOfFame;
    this.rvInProgressBadgeContainer = rvInProgressBadgeContainer;
    this.tvAmountRaised = tvAmountRaised;
    this.tvCauseDescription = tvCauseDescription;
    this.tvCausePercentage = tvCausePercentage;
    this.tvCauseReadMore = tvCauseReadMore;
    this.tvCauseTitle = tvCauseTitle;
    this.tvCauseWalkersCount = tvCauseWalkersCount;
    this.tvCauseWorkoutNumber = tvCauseWorkoutNumber;
    this.tvChangemakerLabel = tvChangemakerLabel;
    this.tvDistanceCoveredByYou = tvDistanceCoveredByYou;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvHallOfFame = tvHallOfFame;
    this.tvMoneyRaisedByYou = tvMoneyRaisedByYou;
    this.tvMoneyRaisedByYouLabel = tvMoneyRaisedByYouLabel;
    this.tvNgoDescription = tvNgoDescription;
    this.tvNgoName = tvNgoName;
    this.tvSponsorDescription = tvSponsorDescription;
    this.tvSponsorName = tvSponsorName;
    this.tvTimeSpentByYou = tvTimeSpentByYou;
    this.tvTimeSpentByYouLabel = tvTimeSpentByYouLabel;
    this.tvYourActivity = tvYourActivity;
    this.tvYourWorkouts = tvYourWorkouts;
    this.tvYourWorkoutsLabel = tvYourWorkoutsLabel;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.workoutTv = workoutTv;
    this.yourActivityGroup = yourActivityGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, cast to ConstraintLayout. Every public field is a
    // descendant found under it.
    return rootView;
  }

  @NonNull
  public static FragmentCauseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams from a parent. The
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCauseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build the root's layout params.
    // Attaching, if asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_cause_info, parent, false);
    // attachToParent may only be true when parent is non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the root can already be inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose tree has these ids, not only one from inflate. Lookups run in the
   * order shown and stop at the first null, so only that one id is reported even if several are
   * missing.
   */
  @NonNull
  public static FragmentCauseInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and falls through to the throw after it.
    // The return at its end is reached only when no lookup failed.
    missingId: {
      id = R.id.begin_run;
      MaterialButton beginRun = ViewBindings.findChildViewById(rootView, id);
      if (beginRun == null) {
        break missingId;
      }

      id = R.id.btn_hall_of_fame_see_more;
      Button btnHallOfFameSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnHallOfFameSeeMore == null) {
        // Example: if begin_run is found but btn_hall_of_fame_see_more is not, id holds
        // R.id.btn_hall_of_fame_see_more when this break runs. The exception message then names
        // that resource.
        break missingId;
      }

      id = R.id.cause_progress_bar;
      // findChildViewById returns a generic type, so the assignment casts to the declared type. A
      // view of an unrelated class at this id would throw ClassCastException here instead of
      // reporting a missing id.
      AppCompatSeekBar causeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (causeProgressBar == null) {
        break missingId;
      }

      id = R.id.group_hall_of_fame;
      Group groupHallOfFame = ViewBindings.findChildViewById(rootView, id);
      if (groupHallOfFame == null) {
        break missingId;
      }

      id = R.id.group_total_raised;
      Group groupTotalRaised = ViewBindings.findChildViewById(rootView, id);
      if (groupTotalRaised == null) {
        break missingId;
      }

      id = R.id.iv_cause;
      ImageView ivCause = ViewBindings.findChildViewById(rootView, id);
      if (ivCause == null) {
        break missingId;
      }

      id = R.id.iv_cause_goal;
      ImageView ivCauseGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivCauseGoal == null) {
        break missingId;
      }

      id = R.id.iv_ngo_map;
      ImageView ivNgoMap = ViewBindings.findChildViewById(rootView, id);
      if (ivNgoMap == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_logo;
      ImageView ivSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar_hall_of_fame;
      ProgressBar progressBarHallOfFame = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHallOfFame == null) {
        break missingId;
      }

      id = R.id.rv_hall_of_fame;
      RecyclerView rvHallOfFame = ViewBindings.findChildViewById(rootView, id);
      if (rvHallOfFame == null) {
        break missingId;
      }

      id = R.id.rv_in_progress_badge_container;
      // Looked up as a plain View because it is only used as the root handed to the nested
      // binding.
      View rvInProgressBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvInProgressBadgeContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Any failure
      // inside it propagates from this line, and the lookups after it do not run.
      RvInProgressRowItemProfileBinding binding_rvInProgressBadgeContainer = RvInProgressRowItemProfileBinding.bind(rvInProgressBadgeContainer);

      id = R.id.tv_amount_raised;
      TextView tvAmountRaised = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRaised == null) {
        break missingId;
      }

      id = R.id.tv_cause_description;
      TextView tvCauseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseDescription == null) {
        break missingId;
      }

      id = R.id.tv_cause_percentage;
      TextView tvCausePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvCausePercentage == null) {
        break missingId;
      }

      id = R.id.tv_cause_read_more;
      TextView tvCauseReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseReadMore == null) {
        break missingId;
      }

      id = R.id.tv_cause_title;
      TextView tvCauseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTitle == null) {
        break missingId;
      }

      id = R.id.tv_cause_walkers_count;
      TextView tvCauseWalkersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseWalkersCount == null) {
        break missingId;
      }

      id = R.id.tv_cause_workout_number;
      TextView tvCauseWorkoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseWorkoutNumber == null) {
        break missingId;
      }

      id = R.id.tv_changemaker_label;
      TextView tvChangemakerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangemakerLabel == null) {
        break missingId;
      }

      id = R.id.tv_distance_covered_by_you;
      TextView tvDistanceCoveredByYou = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceCoveredByYou == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_hall_of_fame;
      TextView tvHallOfFame = ViewBindings.findChildViewById(rootView, id);
      if (tvHallOfFame == null) {
        break missingId;
      }

      id = R.id.tv_money_raised_by_you;
      TextView tvMoneyRaisedByYou = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyRaisedByYou == null) {
        break missingId;
      }

      id = R.id.tv_money_raised_by_you_label;
      TextView tvMoneyRaisedByYouLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyRaisedByYouLabel == null) {
        break missingId;
      }

      id = R.id.tv_ngo_description;
      TextView tvNgoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNgoDescription == null) {
        break missingId;
      }

      id = R.id.tv_ngo_name;
      TextView tvNgoName = ViewBindings.findChildViewById(rootView, id);
      if (tvNgoName == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_description;
      TextView tvSponsorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorDescription == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_name;
      TextView tvSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorName == null) {
        break missingId;
      }

      id = R.id.tv_time_spent_by_you;
      TextView tvTimeSpentByYou = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpentByYou == null) {
        break missingId;
      }

      id = R.id.tv_time_spent_by_you_label;
      TextView tvTimeSpentByYouLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpentByYouLabel == null) {
        break missingId;
      }

      id = R.id.tv_your_activity;
      TextView tvYourActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvYourActivity == null) {
        break missingId;
      }

      id = R.id.tv_your_workouts;
      TextView tvYourWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (tvYourWorkouts == null) {
        break missingId;
      }

      id = R.id.tv_your_workouts_label;
      TextView tvYourWorkoutsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYourWorkoutsLabel == null) {
        break missingId;
      }

      id = R.id.view_1;
      // view_1, view_2 and view_3 are looked up as plain View, so a view of any class at those ids
      // passes.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.workout_tv;
      TextView workoutTv = ViewBindings.findChildViewById(rootView, id);
      if (workoutTv == null) {
        break missingId;
      }

      id = R.id.your_activity_group;
      // Last lookup. If it fails, every earlier view was present and the message names
      // your_activity_group.
      Group yourActivityGroup = ViewBindings.findChildViewById(rootView, id);
      if (yourActivityGroup == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of rootView happens here, so a root
      // that is not a ConstraintLayout fails only after all its children were found.
      return new FragmentCauseInfoBinding((ConstraintLayout) rootView, beginRun,
          btnHallOfFameSeeMore, causeProgressBar, groupHallOfFame, groupTotalRaised, ivCause,
          ivCauseGoal, ivNgoMap, ivSponsorLogo, progressBarHallOfFame, rvHallOfFame,
          binding_rvInProgressBadgeContainer, tvAmountRaised, tvCauseDescription, tvCausePercentage,
          tvCauseReadMore, tvCauseTitle, tvCauseWalkersCount, tvCauseWorkoutNumber,
          tvChangemakerLabel, tvDistanceCoveredByYou, tvDistanceLabel, tvHallOfFame,
          tvMoneyRaisedByYou, tvMoneyRaisedByYouLabel, tvNgoDescription, tvNgoName,
          tvSponsorDescription, tvSponsorName, tvTimeSpentByYou, tvTimeSpentByYouLabel,
          tvYourActivity, tvYourWorkouts, tvYourWorkoutsLabel, view1, view2, view3, workoutTv,
          yourActivityGroup);
    }
    // id still holds the id of the lookup that broke out of the block. getResourceName turns it
    // into its package:type/name form for the message. This local reuses the label's name, which
    // Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it, and a
    // mismatch between layout and binding fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
