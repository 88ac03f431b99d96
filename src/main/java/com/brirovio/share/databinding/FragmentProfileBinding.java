/*
 * Holds typed references to the views of the fragment_profile layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads end in bind. bind resolves
 * each required view under the root by id in a fixed order, wraps the three included sub-layouts
 * in their own binding classes, and passes everything to the private constructor. If a lookup
 * comes back null, bind stops at that view and throws a NullPointerException naming its resource,
 * so a binding is only built when every field is non-null. The fields are final and set once, and
 * the root stays private behind getRoot.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

/**
 * Suppresses all lint and compiler warnings for the whole class.
 */
@SuppressWarnings("ALL")
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAchievementSeeMore;

  @NonNull
  public final Button btnInProgressSeeMore;

  @NonNull
  public final Button btnRecentWorkoutSeeMore;

  @NonNull
  public final CardView cardViewAd;

  @NonNull
  public final CardView cardViewProfileAchievements;

  @NonNull
  public final CardView cardViewProfileCharityOverview;

  @NonNull
  public final CardView cardViewProfileInProgress;

  @NonNull
  public final CardView cardViewProfileRecentWorkout;

  @NonNull
  public final CardView cardViewProfileSteps;

  @NonNull
  public final ConstraintLayout constraintLayoutProfileHeader;

  /**
   * Looked up and stored as a LinearLayoutCompat, whatever its name suggests.
   */
  @NonNull
  public final LinearLayoutCompat constraintLayoutUserTitles;

  @NonNull
  public final CardView cvUserProfilePic;

  /**
   * A Guideline is required like any visible view, so bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  /**
   * Holds a binding for an included layout, not a plain view. bind finds the include's root as a
   * View and hands it to ProTagBinding.bind.
   */
  @NonNull
  public final ProTagBinding inSubStatus;

  /**
   * Included layout, wrapped by MyStatsLayoutBinding in the same way as inSubStatus.
   */
  @NonNull
  public final MyStatsLayoutBinding inclMyStats;

  /**
   * Included layout, wrapped by MyStatsDetailsAmountBinding in the same way as inSubStatus.
   */
  @NonNull
  public final MyStatsDetailsAmountBinding inclMyStatsDetails;

  @NonNull
  public final ImageView ivNoProfileStats;

  @NonNull
  public final ImageView ivPremiumBg;

  @NonNull
  public final ImageView ivUserProfilePic;

  @NonNull
  public final ProgressBar levelProgressBar;

  @NonNull
  public final ProgressBar pbCharityOverview;

  @NonNull
  public final ConstraintLayout profileConstraintLayout;

  @NonNull
  public final ProgressBar profileProgressBar;

  @NonNull
  public final ProgressBar progressBarInProgress;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final ProgressBar rvAchievementsPb;

  @NonNull
  public final RecyclerView rvCharityOverview;

  @NonNull
  public final RecyclerView rvInProgress;

  @NonNull
  public final RecyclerView rvRecentWorkout;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies that visibility
   * to each view it references, so one call can show or hide a set of stats views.
   */
  @NonNull
  public final Group statsLayoutGroup;

  @NonNull
  public final TextView tvAchievementCardTitle;

  @NonNull
  public final TextView tvCharityOverviewTitle;

  @NonNull
  public final TextView tvDistanceCaption;

  @NonNull
  public final TextView tvDonatedCaption;

  @NonNull
  public final TextView tvInProgressTitle;

  @NonNull
  public final TextView tvProfileUserName;

  @NonNull
  public final TextView tvRecentWorkoutTitle;

  @NonNull
  public final TextView tvStreakCaption;

  @NonNull
  public final TextView tvUserBio;

  @NonNull
  public final TextView tvUserDistance;

  @NonNull
  public final TextView tvUserImpact;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserMaxStreak;

  @NonNull
  public final TextView tvUserStreak;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final TextView tvUserTop1Per;

  @NonNull
  public final ProgressBar userProgressBar;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   * Each argument is stored as given, in the same order as the fields.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAchievementSeeMore, @NonNull Button btnInProgressSeeMore,
      @NonNull Button btnRecentWorkoutSeeMore, @NonNull CardView cardViewAd,
      @NonNull CardView cardViewProfileAchievements,
      @NonNull CardView cardViewProfileCharityOverview,
      @NonNull CardView cardViewProfileInProgress, @NonNull CardView cardViewProfileRecentWorkout,
      @NonNull CardView cardViewProfileSteps,
      @NonNull ConstraintLayout constraintLayoutProfileHeader,
      @NonNull LinearLayoutCompat constraintLayoutUserTitles, @NonNull CardView cvUserProfilePic,
      @NonNull Guideline guidelineMiddle, @NonNull ProTagBinding inSubStatus,
      @NonNull MyStatsLayoutBinding inclMyStats,
      @NonNull MyStatsDetailsAmountBinding inclMyStatsDetails, @NonNull ImageView ivNoProfileStats,
      @NonNull ImageView ivPremiumBg, @NonNull ImageView ivUserProfilePic,
      @NonNull ProgressBar levelProgressBar, @NonNull ProgressBar pbCharityOverview,
      @NonNull ConstraintLayout profileConstraintLayout, @NonNull ProgressBar profileProgressBar,
      @NonNull ProgressBar progressBarInProgress, @NonNull RecyclerView rvAchievements,
      @NonNull ProgressBar rvAchievementsPb, @NonNull RecyclerView rvCharityOverview,
      @NonNull RecyclerView rvInProgress, @NonNull RecyclerView rvRecentWorkout,
      @NonNull Group statsLayoutGroup, @NonNull TextView tvAchievementCardTitle,
      @NonNull TextView tvCharityOverviewTitle, @NonNull TextView tvDistanceCaption,
      @NonNull TextView tvDonatedCaption, @NonNull TextView tvInProgressTitle,
      @NonNull TextView tvProfileUserName, @NonNull TextView tvRecentWorkoutTitle,
      @NonNull TextView tvStreakCaption, @NonNull TextView tvUserBio,
      @NonNull TextView tvUserDistance, @NonNull TextView tvUserImpact,
      @NonNull TextView tvUserLevel, @NonNull TextView tvUserMaxStreak,
      @NonNull TextView tvUserStreak, @NonNull TextView tvUserTitle,
      @NonNull TextView tvUserTop1Per, @NonNull ProgressBar userProgressBar) {
    this.rootView = rootView;
    this.btnAchievementSeeMore = btnAchievementSeeMore;
    this.btnInProgressSeeMore = btnInProgressSeeMore;
    this.btnRecentWorkoutSeeMore = btnRecentWorkoutSeeMore;
    this.cardViewAd = cardViewAd;
    this.cardViewProfileAchievements = cardViewProfileAchievements;
    this.cardViewProfileCharityOverview = cardViewProfileCharityOverview;
    this.cardViewProfileInProgress = cardViewProfileInProgress;
    this.cardViewProfileRecentWorkout = cardViewProfileRecentWorkout;
    this.cardViewProfileSteps = cardViewProfileSteps;
    this.constraintLayoutProfileHeader = constraintLayoutProfileHeader;
    this.constraintLayoutUserTitles = constraintLayoutUserTitles;
    this.cvUserProfilePic = cvUserProfilePic;
    this.guidelineMiddle = guidelineMiddle;
    this.inSubStatus = inSubStatus;
    this.inclMyStats = inclMyStats;
    this.inclMyStatsDetails = inclMyStatsDetails;
    this.ivNoProfileStats = ivNoProfileStats;
    this.ivPremiumBg = ivPremiumBg;
    this.ivUserProfilePic = ivUserProfilePic;
    this.levelProgressBar = levelProgressBar;
    this.pbCharityOverview = pbCharityOverview;
    this.profileConstraintLayout = profileConstraintLayout;
    this.profileProgressBar = profileProgressBar;
    this.progressBarInProgress = progressBarInProgress;
    this.rvAchievements = rvAchievements;
    this.rvAchievementsPb = rvAchievementsPb;
    this.rvCharityOverview = rvCharityOverview;
    this.rvInProgress = rvInProgress;
    this.rvRecentWorkout = rvRecentWorkout;
    this.statsLayoutGroup = statsLayoutGroup;
    this.tvAchievementCardTitle = tvAchievementCardTitle;
    this.tvCharityOverviewTitle = tvCharityOverviewTitle;
    this.tvDistanceCaption = tvDistanceCaption;
    this.tvDonatedCaption = tvDonatedCaption;
    this.tvInProgressTitle = tvInProgressTitle;
    this.tvProfileUserName = tvProfileUserName;
    this.tvRecentWorkoutTitle = tvRecentWorkoutTitle;
    this.tvStreakCaption = tvStreakCaption;
    this.tvUserBio = tvUserBio;
    this.tvUserDistance = tvUserDistance;
    this.tvUserImpact = tvUserImpact;
    this.tvUserLevel = tvUserLevel;
    this.tvUserMaxStreak = tvUserMaxStreak;
    this.tvUserStreak = tvUserStreak;
    this.tvUserTitle = tvUserTitle;
    this.tvUserTop1Per = tvUserTop1Per;
    this.userProgressBar = userProgressBar;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type, so callers get the
   * ConstraintLayout root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to build the root's layout params from.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly. With a null parent the addView call throws a NullPointerException.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the inflater returns the layout's own root rather
    // than the parent. The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Attachment happens here, before bind runs. If bind then throws, the root has already been
      // added to parent.
      parent.addView(root);
    }
    // Inflation and direct binding share the same lookup path, so both fail the same way on a
    // missing view.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree. rootView must be a ConstraintLayout that
   * contains every id looked up below, otherwise this throws.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that failed.
    // Suppose btn_achievement_see_more is found but btn_in_progress_see_more is not. Then id holds
    // R.id.btn_in_progress_see_more when the break runs, and the exception names that resource. No
    // later lookup is tried.
    missingId: {
      // The order of these lookups decides which id gets reported when several views are missing:
      // only the first one reached is named.
      id = R.id.btn_achievement_see_more;
      // findChildViewById searches the views under rootView for this id and returns null rather
      // than throwing when none matches. The local variable's declared type sets the view type
      // expected.
      Button btnAchievementSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAchievementSeeMore == null) {
        break missingId;
      }

      id = R.id.btn_in_progress_see_more;
      Button btnInProgressSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnInProgressSeeMore == null) {
        break missingId;
      }

      id = R.id.btn_recent_workout_see_more;
      Button btnRecentWorkoutSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRecentWorkoutSeeMore == null) {
        break missingId;
      }

      id = R.id.card_view_ad;
      CardView cardViewAd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAd == null) {
        break missingId;
      }

      id = R.id.card_view_profile_achievements;
      CardView cardViewProfileAchievements = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileAchievements == null) {
        break missingId;
      }

      id = R.id.card_view_profile_charity_overview;
      CardView cardViewProfileCharityOverview = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileCharityOverview == null) {
        break missingId;
      }

      id = R.id.card_view_profile_in_progress;
      CardView cardViewProfileInProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileInProgress == null) {
        break missingId;
      }

      id = R.id.card_view_profile_recent_workout;
      CardView cardViewProfileRecentWorkout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileRecentWorkout == null) {
        break missingId;
      }

      id = R.id.card_view_profile_steps;
      CardView cardViewProfileSteps = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileSteps == null) {
        break missingId;
      }

      id = R.id.constraint_layout_profile_header;
      ConstraintLayout constraintLayoutProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProfileHeader == null) {
        break missingId;
      }

      id = R.id.constraint_layout_user_titles;
      LinearLayoutCompat constraintLayoutUserTitles = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutUserTitles == null) {
        break missingId;
      }

      id = R.id.cv_user_profile_pic;
      CardView cvUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cvUserProfilePic == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      // Included layouts are first found as a plain View. The nested binding's own bind then
      // checks that layout's children, and any exception it throws escapes before the remaining
      // lookups here are tried.
      id = R.id.in_subStatus;
      View inSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (inSubStatus == null) {
        break missingId;
      }
      // The null check above guarantees ProTagBinding.bind gets a real view. Only its binding
      // object, not the raw view, is passed to the constructor.
      ProTagBinding binding_inSubStatus = ProTagBinding.bind(inSubStatus);

      id = R.id.incl_myStats;
      View inclMyStats = ViewBindings.findChildViewById(rootView, id);
      if (inclMyStats == null) {
        break missingId;
      }
      // Same pattern as inSubStatus, for the stats layout.
      MyStatsLayoutBinding binding_inclMyStats = MyStatsLayoutBinding.bind(inclMyStats);

      id = R.id.incl_myStats_details;
      View inclMyStatsDetails = ViewBindings.findChildViewById(rootView, id);
      if (inclMyStatsDetails == null) {
        break missingId;
      }
      // Same pattern as inSubStatus, for the stats details layout.
      MyStatsDetailsAmountBinding binding_inclMyStatsDetails = MyStatsDetailsAmountBinding.bind(inclMyStatsDetails);

      id = R.id.iv_no_profile_stats;
      ImageView ivNoProfileStats = ViewBindings.findChildViewById(rootView, id);
      if (ivNoProfileStats == null) {
        break missingId;
      }

      id = R.id.iv_premiumBg;
      ImageView ivPremiumBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumBg == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_pic;
      ImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      id = R.id.level_progress_bar;
      ProgressBar levelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressBar == null) {
        break missingId;
      }

      id = R.id.pb_charity_overview;
      ProgressBar pbCharityOverview = ViewBindings.findChildViewById(rootView, id);
      if (pbCharityOverview == null) {
        break missingId;
      }

      id = R.id.profile_constraint_layout;
      ConstraintLayout profileConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileConstraintLayout == null) {
        break missingId;
      }

      id = R.id.profile_progress_bar;
      ProgressBar profileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profileProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_in_progress;
      ProgressBar progressBarInProgress = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInProgress == null) {
        break missingId;
      }

      id = R.id.rv_achievements;
      RecyclerView rvAchievements = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievements == null) {
        break missingId;
      }

      id = R.id.rv_achievements_pb;
      ProgressBar rvAchievementsPb = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievementsPb == null) {
        break missingId;
      }

      id = R.id.rv_charity_overview;
      RecyclerView rvCharityOverview = ViewBindings.findChildViewById(rootView, id);
      if (rvCharityOverview == null) {
        break missingId;
      }

      id = R.id.rv_in_progress;
      RecyclerView rvInProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvInProgress == null) {
        break missingId;
      }

      id = R.id.rv_recent_workout;
      RecyclerView rvRecentWorkout = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentWorkout == null) {
        break missingId;
      }

      // The Group is found by id like the other views, so a layout without it fails here even
      // though it is never drawn.
      id = R.id.stats_layout_group;
      Group statsLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (statsLayoutGroup == null) {
        break missingId;
      }

      id = R.id.tv_achievement_card_title;
      TextView tvAchievementCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_charity_overview_title;
      TextView tvCharityOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityOverviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_distance_caption;
      TextView tvDistanceCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceCaption == null) {
        break missingId;
      }

      id = R.id.tv_donated_caption;
      TextView tvDonatedCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDonatedCaption == null) {
        break missingId;
      }

      id = R.id.tv_in_progress_title;
      TextView tvInProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_profile_user_name;
      TextView tvProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileUserName == null) {
        break missingId;
      }

      id = R.id.tv_recent_workout_title;
      TextView tvRecentWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentWorkoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_streak_caption;
      TextView tvStreakCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakCaption == null) {
        break missingId;
      }

      id = R.id.tv_user_bio;
      TextView tvUserBio = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBio == null) {
        break missingId;
      }

      id = R.id.tv_user_distance;
      TextView tvUserDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDistance == null) {
        break missingId;
      }

      id = R.id.tv_user_impact;
      TextView tvUserImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvUserImpact == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_max_streak;
      TextView tvUserMaxStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMaxStreak == null) {
        break missingId;
      }

      id = R.id.tv_user_streak;
      TextView tvUserStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStreak == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_top_1_per;
      TextView tvUserTop1Per = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTop1Per == null) {
        break missingId;
      }

      // This is the last required view. Getting past its check means every lookup in the block
      // succeeded.
      id = R.id.user_progress_bar;
      ProgressBar userProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (userProgressBar == null) {
        break missingId;
      }

      // Runs only when nothing broke out of the block. The cast of rootView is the last check and
      // throws a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnAchievementSeeMore,
          btnInProgressSeeMore, btnRecentWorkoutSeeMore, cardViewAd, cardViewProfileAchievements,
          cardViewProfileCharityOverview, cardViewProfileInProgress, cardViewProfileRecentWorkout,
          cardViewProfileSteps, constraintLayoutProfileHeader, constraintLayoutUserTitles,
          cvUserProfilePic, guidelineMiddle, binding_inSubStatus, binding_inclMyStats,
          binding_inclMyStatsDetails, ivNoProfileStats, ivPremiumBg, ivUserProfilePic,
          levelProgressBar, pbCharityOverview, profileConstraintLayout, profileProgressBar,
          progressBarInProgress, rvAchievements, rvAchievementsPb, rvCharityOverview, rvInProgress,
          rvRecentWorkout, statsLayoutGroup, tvAchievementCardTitle, tvCharityOverviewTitle,
          tvDistanceCaption, tvDonatedCaption, tvInProgressTitle, tvProfileUserName,
          tvRecentWorkoutTitle, tvStreakCaption, tvUserBio, tvUserDistance, tvUserImpact,
          tvUserLevel, tvUserMaxStreak, tvUserStreak, tvUserTitle, tvUserTop1Per, userProgressBar);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into the full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, matching the non-null contract that
    // every field of this binding keeps.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
