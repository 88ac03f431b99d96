/*
 * Holds typed references to the views of the fragment_home layout, so callers avoid repeated id
 * lookups. Either inflate method creates the layout and hands its root to bind. bind finds every
 * required child by id, wraps each included sub-layout in its own binding, and passes them all to
 * the private constructor. bind can also be called directly on a root that is already inflated.
 * Every reference is set once and never changes, so a binding stays tied to the one view tree it
 * was built from, and a missing view makes bind throw rather than return a partial binding.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.hookedonplay.decoviewlib.DecoView;
import com.brirovio.share.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The scroll view at the top of the tree; it is kept private and exposed through getRoot, so the
   * ViewBinding contract returns the declared root type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A binding for an included sub-layout rather than a plain view; its own views are reached
   * through its fields, and it is built by CappingReachedLayoutBinding.bind on the view found
   * under capping_popup.
   */
  @NonNull
  public final CappingReachedLayoutBinding cappingPopup;

  @NonNull
  public final CardView cardViewAd;

  @NonNull
  public final ProgressBar causeProgressBar;

  @NonNull
  public final RecyclerView causesRv;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final CardView cvUserProfilePic;

  /**
   * Same pattern as cappingPopup: a nested binding built from the view found under
   * donate_steps_popup.
   */
  @NonNull
  public final DonateStepsLayoutBinding donateStepsPopup;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final RecyclerView dynamicOffersRv;

  /**
   * A nested binding built from the view under in_subStatus, so its inner views come from
   * ProTagBinding's fields.
   */
  @NonNull
  public final ProTagBinding inSubStatus;

  @NonNull
  public final ShapeableImageView ivFeed;

  @NonNull
  public final ShapeableImageView ivNotification;

  @NonNull
  public final ImageView ivStarBg;

  @NonNull
  public final ShapeableImageView ivUserProfilePic;

  @NonNull
  public final ConstraintLayout marketingLayout;

  @NonNull
  public final ViewPager2 marketingOffersRv;

  @NonNull
  public final TextView messageTv;

  /**
   * The same object as rootView: bind assigns it by casting the root instead of searching, so both
   * fields point at one NestedScrollView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView ongoingCausesTitleTv;

  @NonNull
  public final TextView remainingTv;

  @NonNull
  public final CardView streakCardView;

  @NonNull
  public final DecoView streakProgress;

  @NonNull
  public final TextView streakText;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView todaysCalProgressTv;

  @NonNull
  public final TextView todaysDistanceProgressTv;

  @NonNull
  public final TextView todaysStepProgressTv;

  @NonNull
  public final TextView tvFeedCount;

  @NonNull
  public final TextView tvFitbitLastSync;

  @NonNull
  public final TextView tvHomePageDistance;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final TextView userStreak;

  /**
   * A nested binding built last in bind from the view under watch_error_popup; a failure there can
   * only happen after every other lookup has succeeded.
   */
  @NonNull
  public final WatchErrorBinding watchErrorPopup;

  /**
   * Private so that instances come only from bind, which guarantees each argument was found in the
   * tree; the constructor just stores the references in the given order.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull CappingReachedLayoutBinding cappingPopup, @NonNull CardView cardViewAd,
      @NonNull ProgressBar causeProgressBar, @NonNull RecyclerView causesRv,
      @NonNull ConstraintLayout contentView, @NonNull CardView cvUserProfilePic,
      @NonNull DonateStepsLayoutBinding donateStepsPopup, @NonNull DotsIndicator dotsIndicator,
      @NonNull RecyclerView dynamicOffersRv, @NonNull ProTagBinding inSubStatus,
      @NonNull ShapeableImageView ivFeed, @NonNull ShapeableImageView ivNotification,
      @NonNull ImageView ivStarBg, @NonNull ShapeableImageView ivUserProfilePic,
      @NonNull ConstraintLayout marketingLayout, @NonNull ViewPager2 marketingOffersRv,
      @NonNull TextView messageTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView ongoingCausesTitleTv, @NonNull TextView remainingTv,
      @NonNull CardView streakCardView, @NonNull DecoView streakProgress,
      @NonNull TextView streakText, @NonNull TextView tipTv,
      @NonNull TextView todaysCalProgressTv, @NonNull TextView todaysDistanceProgressTv,
      @NonNull TextView todaysStepProgressTv, @NonNull TextView tvFeedCount,
      @NonNull TextView tvFitbitLastSync, @NonNull TextView tvHomePageDistance,
      @NonNull TextView tvNotificationCount, @NonNull TextView userStreak,
      @NonNull WatchErrorBinding watchErrorPopup) {
    this.rootView = rootView;
    this.cappingPopup = cappingPopup;
    this.cardViewAd = cardViewAd;
    this.causeProgressBar = causeProgressBar;
    this.causesRv = causesRv;
    this.contentView = contentView;
    this.cvUserProfilePic = cvUserProfilePic;
    this.donateStepsPopup = donateStepsPopup;
    this.dotsIndicator = dotsIndicator;
    this.dynamicOffersRv = dynamicOffersRv;
    this.inSubStatus = inSubStatus;
    this.ivFeed = ivFeed;
    this.ivNotification = ivNotification;
    this.ivStarBg = ivStarBg;
    this.ivUserProfilePic = ivUserProfilePic;
    this.marketingLayout = marketingLayout;
    this.marketingOffersRv = marketingOffersRv;
    this.messageTv = messageTv;
    this.nestedScrollView = nestedScrollView;
    this.ongoingCausesTitleTv = ongoingCausesTitleTv;
    this.remainingTv = remainingTv;
    this.streakCardView = streakCardView;
    this.streakProgress = streakProgress;
    this.streakText = streakText;
    this.tipTv = tipTv;
    this.todaysCalProgressTv = todaysCalProgressTv;
    this.todaysDistanceProgressTv = todaysDistanceProgressTv;
    this.todaysStepProgressTv = todaysStepProgressTv;
    this.tvFeedCount = tvFeedCount;
    this.tvFitbitLastSync = tvFitbitLastSync;
    this.tvHomePageDistance = tvHomePageDistance;
    this.tvNotificationCount = tvNotificationCount;
    this.userStreak = userStreak;
    this.watchErrorPopup = watchErrorPopup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root object that bind received, cast to its concrete type.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without layout params from a parent
    // and is not attached, so the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be created from it. attachToRoot
    // is always false here and attaching is done by hand below, so bind always receives the
    // layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks an existing view tree against the layout and builds the binding from it. Lookups run in
   * a fixed order and stop at the first absent id. rootView must itself be a NestedScrollView, or
   * the casts further down throw ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step stores the id before its search, so that on break id names exactly the view that
    // failed. For example, if capping_popup is found but card_view_ad is not, the break leaves id
    // equal to R.id.card_view_ad, and the code after the block reports that id.
    missingId: {
      id = R.id.capping_popup;
      // findChildViewById searches the root's descendants and skips the root itself, which is why
      // the root is never looked up by id.
      View cappingPopup = ViewBindings.findChildViewById(rootView, id);
      if (cappingPopup == null) {
        break missingId;
      }
      // The included layout's view is bound right away; if that inner layout lacks one of its own
      // views, the nested bind throws with the inner id instead of an id from this layout.
      CappingReachedLayoutBinding binding_cappingPopup = CappingReachedLayoutBinding.bind(cappingPopup);

      id = R.id.card_view_ad;
      CardView cardViewAd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAd == null) {
        break missingId;
      }

      id = R.id.cause_progress_bar;
      ProgressBar causeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (causeProgressBar == null) {
        break missingId;
      }

      id = R.id.causes_rv;
      RecyclerView causesRv = ViewBindings.findChildViewById(rootView, id);
      if (causesRv == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.cv_user_profile_pic;
      CardView cvUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cvUserProfilePic == null) {
        break missingId;
      }

      id = R.id.donate_steps_popup;
      // Included layouts are first found as a plain View, because the binding type is not a View;
      // only after the null check is the view wrapped in its binding.
      View donateStepsPopup = ViewBindings.findChildViewById(rootView, id);
      if (donateStepsPopup == null) {
        break missingId;
      }
      DonateStepsLayoutBinding binding_donateStepsPopup = DonateStepsLayoutBinding.bind(donateStepsPopup);

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.dynamic_offers_rv;
      RecyclerView dynamicOffersRv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicOffersRv == null) {
        break missingId;
      }

      id = R.id.in_subStatus;
      View inSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (inSubStatus == null) {
        break missingId;
      }
      ProTagBinding binding_inSubStatus = ProTagBinding.bind(inSubStatus);

      id = R.id.iv_feed;
      ShapeableImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ShapeableImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_starBg;
      ImageView ivStarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStarBg == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_pic;
      ShapeableImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      id = R.id.marketing_layout;
      ConstraintLayout marketingLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketingLayout == null) {
        break missingId;
      }

      id = R.id.marketing_offers_rv;
      ViewPager2 marketingOffersRv = ViewBindings.findChildViewById(rootView, id);
      if (marketingOffersRv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // The root is used directly here instead of a lookup, since the descendant search would not
      // find it; no null check is needed, and id keeps the value from the previous step.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.ongoing_causes_title_tv;
      TextView ongoingCausesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCausesTitleTv == null) {
        break missingId;
      }

      id = R.id.remaining_tv;
      TextView remainingTv = ViewBindings.findChildViewById(rootView, id);
      if (remainingTv == null) {
        break missingId;
      }

      id = R.id.streak_card_view;
      CardView streakCardView = ViewBindings.findChildViewById(rootView, id);
      if (streakCardView == null) {
        break missingId;
      }

      id = R.id.streak_progress;
      DecoView streakProgress = ViewBindings.findChildViewById(rootView, id);
      if (streakProgress == null) {
        break missingId;
      }

      id = R.id.streak_text;
      TextView streakText = ViewBindings.findChildViewById(rootView, id);
      if (streakText == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.todays_cal_progress_tv;
      TextView todaysCalProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (todaysCalProgressTv == null) {
        break missingId;
      }

      id = R.id.todays_distance_progress_tv;
      TextView todaysDistanceProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (todaysDistanceProgressTv == null) {
        break missingId;
      }

      id = R.id.todays_step_progress_tv;
      TextView todaysStepProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (todaysStepProgressTv == null) {
        break missingId;
      }

      id = R.id.tv_feed_count;
      TextView tvFeedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedCount == null) {
        break missingId;
      }

      id = R.id.tv_fitbitLastSync;
      TextView tvFitbitLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvFitbitLastSync == null) {
        break missingId;
      }

      id = R.id.tv_home_page_distance;
      TextView tvHomePageDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageDistance == null) {
        break missingId;
      }

      id = R.id.tv_notification_count;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.user_streak;
      TextView userStreak = ViewBindings.findChildViewById(rootView, id);
      if (userStreak == null) {
        break missingId;
      }

      id = R.id.watch_error_popup;
      View watchErrorPopup = ViewBindings.findChildViewById(rootView, id);
      if (watchErrorPopup == null) {
        break missingId;
      }
      WatchErrorBinding binding_watchErrorPopup = WatchErrorBinding.bind(watchErrorPopup);

      // Reached only when every lookup above returned a view, so no constructor argument is null.
      return new FragmentHomeBinding((NestedScrollView) rootView, binding_cappingPopup, cardViewAd,
          causeProgressBar, causesRv, contentView, cvUserProfilePic, binding_donateStepsPopup,
          dotsIndicator, dynamicOffersRv, binding_inSubStatus, ivFeed, ivNotification, ivStarBg,
          ivUserProfilePic, marketingLayout, marketingOffersRv, messageTv, nestedScrollView,
          ongoingCausesTitleTv, remainingTv, streakCardView, streakProgress, streakText, tipTv,
          todaysCalProgressTv, todaysDistanceProgressTv, todaysStepProgressTv, tvFeedCount,
          tvFitbitLastSync, tvHomePageDistance, tvNotificationCount, userStreak,
          binding_watchErrorPopup);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, which
    // makes the error readable, for example ending in id/card_view_ad in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without a required view fails at bind time, rather than leaving
    // a null field to be hit on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
