/*
 * Holds typed references to the nineteen required views of the charity overview screen, under a
 * NestedScrollView root. Besides platform widgets these include a RecyclerView, a ViewPager2 with
 * a DotsIndicator, and a CircleImageView from outside libraries. inflate builds the tree and
 * passes the root to bind. bind looks up every child by ID, in the same order as the fields, and
 * creates the instance only when all are present. Otherwise it throws, naming the first absent ID.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirovio.share.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragCharityOverviewBinding implements ViewBinding {
  /**
   * The scroll container that getRoot returns and callers attach. bind casts the incoming view to
   * this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnTitleLearnMore;

  @NonNull
  public final ConstraintLayout charityConstarint;

  @NonNull
  public final ProgressBar charityOverviewProgressbar;

  @NonNull
  public final RecyclerView charityoverviewRecyclerview;

  @NonNull
  public final CardView cvTotalStars;

  /**
   * Comes from an outside library, but it is located by ID exactly like the platform views. The
   * layout must declare that class for the inferred cast to succeed.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView ivCharityOverview;

  @NonNull
  public final ImageView ivCharityOverviewGradient;

  /**
   * Typed CircleImageView in this layout. The workout binding holds the same ID as a
   * ShapeableImageView, which works because each binding casts only the view found in its own
   * tree.
   */
  @NonNull
  public final CircleImageView ivUserProfilePic;

  @NonNull
  public final ProgressBar levelProgressBar;

  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final ViewPager2 titleViewPager;

  @NonNull
  public final ProgressBar titlesProgressbar;

  @NonNull
  public final TextView tvCauseSupported;

  @NonNull
  public final TextView tvCharityAmountRaised;

  @NonNull
  public final TextView tvCharityOverviewContibutedTo;

  @NonNull
  public final TextView tvCharityOverviewTitleText;

  @NonNull
  public final TextView tvStarsEarned;

  /**
   * Kept as plain View, so any class carrying the ID view satisfies the lookup; only its absence
   * can fail bind.
   */
  @NonNull
  public final View view;

  /**
   * Called only at the end of bind, once all nineteen lookups have returned non-null views.
   */
  private FragCharityOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnTitleLearnMore, @NonNull ConstraintLayout charityConstarint,
      @NonNull ProgressBar charityOverviewProgressbar,
      @NonNull RecyclerView charityoverviewRecyclerview, @NonNull CardView cvTotalStars,
      @NonNull DotsIndicator dotsIndicator, @NonNull ImageView ivCharityOverview,
      @NonNull ImageView ivCharityOverviewGradient, @NonNull CircleImageView ivUserProfilePic,
      @NonNull ProgressBar levelProgressBar, @NonNull ConstraintLayout shareContainer,
      @NonNull ViewPager2 titleViewPager, @NonNull ProgressBar titlesProgressbar,
      @NonNull TextView tvCauseSupported, @NonNull TextView tvCharityAmountRaised,
      @NonNull TextView tvCharityOverviewContibutedTo, @NonNull TextView tvCharityOverviewTitleText,
      @NonNull TextView tvStarsEarned, @NonNull View view) {
    this.rootView = rootView;
    this.btnTitleLearnMore = btnTitleLearnMore;
    this.charityConstarint = charityConstarint;
    this.charityOverviewProgressbar = charityOverviewProgressbar;
    this.charityoverviewRecyclerview = charityoverviewRecyclerview;
    this.cvTotalStars = cvTotalStars;
    this.dotsIndicator = dotsIndicator;
    this.ivCharityOverview = ivCharityOverview;
    this.ivCharityOverviewGradient = ivCharityOverviewGradient;
    this.ivUserProfilePic = ivUserProfilePic;
    this.levelProgressBar = levelProgressBar;
    this.shareContainer = shareContainer;
    this.titleViewPager = titleViewPager;
    this.titlesProgressbar = titlesProgressbar;
    this.tvCauseSupported = tvCauseSupported;
    this.tvCharityAmountRaised = tvCharityAmountRaised;
    this.tvCharityOverviewContibutedTo = tvCharityOverviewContibutedTo;
    this.tvCharityOverviewTitleText = tvCharityOverviewTitleText;
    this.tvStarsEarned = tvStarsEarned;
    this.view = view;
  }

  /**
   * Narrows the interface's View return to NestedScrollView, so scroll methods are usable without
   * a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving placement of the root to the caller.
   */
  @NonNull
  public static FragCharityOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCharityOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only layout params come from the parent. Attaching happens
    // separately below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_charity_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws after the root has already joined the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragCharityOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each null result breaks to the throw below with id left at the failing ID. Reaching the
    // return means every one of the nineteen views exists in the tree.
    missingId: {
      id = R.id.btn_title_learn_more;
      Button btnTitleLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleLearnMore == null) {
        break missingId;
      }

      id = R.id.charity_constarint;
      ConstraintLayout charityConstarint = ViewBindings.findChildViewById(rootView, id);
      if (charityConstarint == null) {
        break missingId;
      }

      id = R.id.charity_overview_progressbar;
      ProgressBar charityOverviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (charityOverviewProgressbar == null) {
        break missingId;
      }

      id = R.id.charityoverview_recyclerview;
      RecyclerView charityoverviewRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (charityoverviewRecyclerview == null) {
        break missingId;
      }

      id = R.id.cv_total_stars;
      CardView cvTotalStars = ViewBindings.findChildViewById(rootView, id);
      if (cvTotalStars == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      // The generic lookup casts to DotsIndicator at this assignment. A different class registered
      // under this ID throws ClassCastException rather than the missing-view error.
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.iv_charity_overview;
      ImageView ivCharityOverview = ViewBindings.findChildViewById(rootView, id);
      if (ivCharityOverview == null) {
        break missingId;
      }

      id = R.id.iv_charity_overview_gradient;
      ImageView ivCharityOverviewGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivCharityOverviewGradient == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_pic;
      // Same ID as in the workout layout, but cast to CircleImageView here. A layout declaring
      // another image class for this ID fails at this assignment.
      CircleImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      id = R.id.level_progress_bar;
      ProgressBar levelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressBar == null) {
        break missingId;
      }

      id = R.id.share_container;
      ConstraintLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.title_view_pager;
      ViewPager2 titleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (titleViewPager == null) {
        break missingId;
      }

      id = R.id.titles_progressbar;
      ProgressBar titlesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (titlesProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_cause_supported;
      TextView tvCauseSupported = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseSupported == null) {
        break missingId;
      }

      id = R.id.tv_charity_amount_raised;
      TextView tvCharityAmountRaised = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityAmountRaised == null) {
        break missingId;
      }

      id = R.id.tv_charity_overview_contibuted_to;
      TextView tvCharityOverviewContibutedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityOverviewContibutedTo == null) {
        break missingId;
      }

      id = R.id.tv_charity_overview_title_text;
      TextView tvCharityOverviewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityOverviewTitleText == null) {
        break missingId;
      }

      id = R.id.tv_stars_earned;
      TextView tvStarsEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvStarsEarned == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the variable is typed View, no narrowing cast occurs, and only a missing ID stops
      // binding here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Any other root class throws ClassCastException even
      // with all children present.
      return new FragCharityOverviewBinding((NestedScrollView) rootView, btnTitleLearnMore,
          charityConstarint, charityOverviewProgressbar, charityoverviewRecyclerview, cvTotalStars,
          dotsIndicator, ivCharityOverview, ivCharityOverviewGradient, ivUserProfilePic,
          levelProgressBar, shareContainer, titleViewPager, titlesProgressbar, tvCauseSupported,
          tvCharityAmountRaised, tvCharityOverviewContibutedTo, tvCharityOverviewTitleText,
          tvStarsEarned, view);
    }
    // The numeric ID is turned into its package:type/entry name so the message points at the exact
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
