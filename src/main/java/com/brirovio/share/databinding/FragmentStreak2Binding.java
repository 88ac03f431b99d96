/*
 * Binds the streak screen layout, whose root is a ScrollView, to typed fields so callers reach its
 * cards, text views, step icon, DecoView progress ring and two included sub-layouts without
 * repeated id lookups. Callers either use inflate, which builds the layout from resources and
 * passes its root to bind, or call bind directly on a root that is already inflated. bind resolves
 * every id in a fixed order and constructs the object only once all are found, so a returned
 * instance has every field non-null. The first missing id stops binding with a
 * NullPointerException that names that id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookedonplay.decoviewlib.DecoView;
import com.brirovio.share.R;

/**
 * Instances are immutable holders: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class FragmentStreak2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers can use scrolling methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView cardViewProfileSteps;

  @NonNull
  public final CardView distanceCardView;

  /**
   * Declared as a LinearLayout, matching the type the bind lookup assigns, so code must treat it
   * as one whatever its field name suggests.
   */
  @NonNull
  public final LinearLayout distanceConstraintLayout;

  /**
   * This is not a view but a nested binding for an included layout, built by
   * MyStatsLayoutBinding.bind, so the included widgets are reached through that binding's own
   * fields.
   */
  @NonNull
  public final MyStatsLayoutBinding inclMyStats;

  @NonNull
  public final MyStatsDetailsAmountBinding inclMyStatsDetails;

  @NonNull
  public final CardView longestStreakCardView;

  @NonNull
  public final LinearLayout longestStreakConstraintLayout;

  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final CardView stepsCardView;

  @NonNull
  public final LinearLayout stepsConstraintLayout;

  @NonNull
  public final ConstraintLayout streakContainer;

  @NonNull
  public final TextView streakDistance;

  @NonNull
  public final TextView streakNextBadgeTxt;

  /**
   * A DecoView from the decoview library, found by id like any other view, so the layout must
   * declare that class or a subclass under streak_progress.
   */
  @NonNull
  public final DecoView streakProgress;

  @NonNull
  public final TextView totalDistanceCount;

  @NonNull
  public final TextView totalStepCount;

  @NonNull
  public final TextView totalStepCountTv;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvStreakBest;

  @NonNull
  public final TextView tvStreakBestTv;

  @NonNull
  public final TextView tvStreakCount;

  @NonNull
  public final TextView tvStreakCountDays;

  /**
   * Private so that bind, which has already tested each argument against null, is the only way to
   * build an instance; the constructor itself checks nothing.
   */
  private FragmentStreak2Binding(@NonNull ScrollView rootView, @NonNull CardView btnContinue,
      @NonNull CardView cardViewProfileSteps, @NonNull CardView distanceCardView,
      @NonNull LinearLayout distanceConstraintLayout, @NonNull MyStatsLayoutBinding inclMyStats,
      @NonNull MyStatsDetailsAmountBinding inclMyStatsDetails,
      @NonNull CardView longestStreakCardView,
      @NonNull LinearLayout longestStreakConstraintLayout, @NonNull ImageView stepIcon,
      @NonNull CardView stepsCardView, @NonNull LinearLayout stepsConstraintLayout,
      @NonNull ConstraintLayout streakContainer, @NonNull TextView streakDistance,
      @NonNull TextView streakNextBadgeTxt, @NonNull DecoView streakProgress,
      @NonNull TextView totalDistanceCount, @NonNull TextView totalStepCount,
      @NonNull TextView totalStepCountTv, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvStreakBest, @NonNull TextView tvStreakBestTv,
      @NonNull TextView tvStreakCount, @NonNull TextView tvStreakCountDays) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardViewProfileSteps = cardViewProfileSteps;
    this.distanceCardView = distanceCardView;
    this.distanceConstraintLayout = distanceConstraintLayout;
    this.inclMyStats = inclMyStats;
    this.inclMyStatsDetails = inclMyStatsDetails;
    this.longestStreakCardView = longestStreakCardView;
    this.longestStreakConstraintLayout = longestStreakConstraintLayout;
    this.stepIcon = stepIcon;
    this.stepsCardView = stepsCardView;
    this.stepsConstraintLayout = stepsConstraintLayout;
    this.streakContainer = streakContainer;
    this.streakDistance = streakDistance;
    this.streakNextBadgeTxt = streakNextBadgeTxt;
    this.streakProgress = streakProgress;
    this.totalDistanceCount = totalDistanceCount;
    this.totalStepCount = totalStepCount;
    this.totalStepCountTv = totalStepCountTv;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvStreakBest = tvStreakBest;
    this.tvStreakBestTv = tvStreakBestTv;
    this.tvStreakCount = tvStreakCount;
    this.tvStreakCountDays = tvStreakCountDays;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the inflated root gets no layout params from a container and stays
   * detached until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentStreak2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params from the root's layout attributes,
   * while inflating with false makes inflate return the layout root itself rather than parent.
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentStreak2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_streak_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose own class is ScrollView and whose descendants include every required
   * id, whether it came from inflate or elsewhere.
   */
  @NonNull
  public static FragmentStreak2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code below with a single
    // break, while the success path returns from inside the block, so the code after it runs only
    // when some id is missing.
    missingId: {
      id = R.id.btn_continue;
      // findChildViewById yields null when no view under rootView has this id. The result is
      // assigned to the declared type, so a view of a different class under this id raises
      // ClassCastException instead of the missing-view error.
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_view_profile_steps;
      CardView cardViewProfileSteps = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileSteps == null) {
        break missingId;
      }

      id = R.id.distance_card_view;
      CardView distanceCardView = ViewBindings.findChildViewById(rootView, id);
      if (distanceCardView == null) {
        break missingId;
      }

      id = R.id.distance_constraint_layout;
      LinearLayout distanceConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceConstraintLayout == null) {
        break missingId;
      }

      id = R.id.incl_myStats;
      // Each included layout is found as a plain View and then passed to its own binding's bind.
      // Any exception thrown there propagates out of this method unchanged.
      View inclMyStats = ViewBindings.findChildViewById(rootView, id);
      if (inclMyStats == null) {
        break missingId;
      }
      MyStatsLayoutBinding binding_inclMyStats = MyStatsLayoutBinding.bind(inclMyStats);

      id = R.id.incl_myStats_details;
      View inclMyStatsDetails = ViewBindings.findChildViewById(rootView, id);
      if (inclMyStatsDetails == null) {
        break missingId;
      }
      MyStatsDetailsAmountBinding binding_inclMyStatsDetails = MyStatsDetailsAmountBinding.bind(inclMyStatsDetails);

      id = R.id.longest_streak_card_view;
      CardView longestStreakCardView = ViewBindings.findChildViewById(rootView, id);
      if (longestStreakCardView == null) {
        break missingId;
      }

      id = R.id.longest_streak_constraint_layout;
      LinearLayout longestStreakConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (longestStreakConstraintLayout == null) {
        break missingId;
      }

      id = R.id.step_icon;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.steps_card_view;
      CardView stepsCardView = ViewBindings.findChildViewById(rootView, id);
      if (stepsCardView == null) {
        break missingId;
      }

      id = R.id.steps_constraint_layout;
      LinearLayout stepsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.streak_container;
      ConstraintLayout streakContainer = ViewBindings.findChildViewById(rootView, id);
      if (streakContainer == null) {
        break missingId;
      }

      id = R.id.streak_distance;
      TextView streakDistance = ViewBindings.findChildViewById(rootView, id);
      if (streakDistance == null) {
        break missingId;
      }

      id = R.id.streak_next_badge_txt;
      TextView streakNextBadgeTxt = ViewBindings.findChildViewById(rootView, id);
      if (streakNextBadgeTxt == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first failure. If streak_progress is absent, the
      // fourteen lookups before it succeed, the eight after it are never tried, and the exception
      // names streak_progress.
      id = R.id.streak_progress;
      DecoView streakProgress = ViewBindings.findChildViewById(rootView, id);
      if (streakProgress == null) {
        break missingId;
      }

      id = R.id.total_distance_count;
      TextView totalDistanceCount = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceCount == null) {
        break missingId;
      }

      id = R.id.total_step_count;
      TextView totalStepCount = ViewBindings.findChildViewById(rootView, id);
      if (totalStepCount == null) {
        break missingId;
      }

      id = R.id.total_step_count_tv;
      TextView totalStepCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalStepCountTv == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_streak_best;
      TextView tvStreakBest = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakBest == null) {
        break missingId;
      }

      id = R.id.tv_streak_best_tv;
      TextView tvStreakBestTv = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakBestTv == null) {
        break missingId;
      }

      id = R.id.tv_streak_count;
      TextView tvStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakCount == null) {
        break missingId;
      }

      id = R.id.tv_streak_count_days;
      TextView tvStreakCountDays = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakCountDays == null) {
        break missingId;
      }

      // The ScrollView cast comes only after all lookups, so a root of another class fails with
      // ClassCastException only once every id has been found.
      return new FragmentStreak2Binding((ScrollView) rootView, btnContinue, cardViewProfileSteps,
          distanceCardView, distanceConstraintLayout, binding_inclMyStats,
          binding_inclMyStatsDetails, longestStreakCardView, longestStreakConstraintLayout,
          stepIcon, stepsCardView, stepsConstraintLayout, streakContainer, streakDistance,
          streakNextBadgeTxt, streakProgress, totalDistanceCount, totalStepCount, totalStepCountTv,
          tvDistanceUnit, tvStreakBest, tvStreakBestTv, tvStreakCount, tvStreakCountDays);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into the full
    // package:type/entry name, for example one ending in id/btn_continue when the first lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
