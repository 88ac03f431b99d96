/*
 * Holds typed references to the views of the fragment_donation layout, so callers reach them
 * without looking each one up. A caller gets an instance from inflate, which inflates the layout
 * and passes its root to bind, or calls bind directly on a root that is already inflated. bind
 * looks up each required child by id in a fixed order and builds the holder only when all eighteen
 * are found. Otherwise it throws, naming the first id that could not be found. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.brirovio.share.R;

/**
 * Every public field is final and is set once by the private constructor, so an instance always
 * points at views from one inflated tree.
 */
public final class FragmentDonationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final TextView availableStepsLabel;

  @NonNull
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final CardView donateStepsBtn;

  @NonNull
  public final ConstraintLayout donationConstraintLayout;

  @NonNull
  public final LottieAnimationView infoIcon;

  @NonNull
  public final ConstraintLayout llPassiveStepsToMoney;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView todayIIcon;

  @NonNull
  public final TextView todaysStepsLabel;

  @NonNull
  public final TextView tvAvailableSteps;

  @NonNull
  public final TextView tvPassiveStepsToMoney;

  @NonNull
  public final TextView tvPassiveStepsToMoney2;

  @NonNull
  public final TextView tvTodaySteps;

  @NonNull
  public final TextView tvYesterdaySteps;

  /**
   * Declared as a plain View, so a caller needs a cast to use any subclass behaviour.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewpagerCauses;

  @NonNull
  public final TextView yesterdaysStepsLabel;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a value for an argument
   * only after its null check.
   */
  private FragmentDonationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull TextView availableStepsLabel,
      @NonNull Guideline centerVerticalGuideline, @NonNull CardView donateStepsBtn,
      @NonNull ConstraintLayout donationConstraintLayout, @NonNull LottieAnimationView infoIcon,
      @NonNull ConstraintLayout llPassiveStepsToMoney, @NonNull ProgressBar progressBar,
      @NonNull ImageView todayIIcon, @NonNull TextView todaysStepsLabel,
      @NonNull TextView tvAvailableSteps, @NonNull TextView tvPassiveStepsToMoney,
      @NonNull TextView tvPassiveStepsToMoney2, @NonNull TextView tvTodaySteps,
      @NonNull TextView tvYesterdaySteps, @NonNull View view,
      @NonNull ViewPager2 viewpagerCauses, @NonNull TextView yesterdaysStepsLabel) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.availableStepsLabel = availableStepsLabel;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.donateStepsBtn = donateStepsBtn;
    this.donationConstraintLayout = donationConstraintLayout;
    this.infoIcon = infoIcon;
    this.llPassiveStepsToMoney = llPassiveStepsToMoney;
    this.progressBar = progressBar;
    this.todayIIcon = todayIIcon;
    this.todaysStepsLabel = todaysStepsLabel;
    this.tvAvailableSteps = tvAvailableSteps;
    this.tvPassiveStepsToMoney = tvPassiveStepsToMoney;
    this.tvPassiveStepsToMoney2 = tvPassiveStepsToMoney2;
    this.tvTodaySteps = tvTodaySteps;
    this.tvYesterdaySteps = tvYesterdaySteps;
    this.view = view;
    this.viewpagerCauses = viewpagerCauses;
    this.yesterdaysStepsLabel = yesterdaysStepsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params against, so
    // layout attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent is used only to build layout params.
    // A true flag would make the inflater return the parent instead of the layout's own root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_donation, parent, false);
    // The view is attached by hand here. A true flag with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each failed lookup breaks out of this block while id still holds the failing id. For
    // example, if info_icon is absent, the first five lookups pass, id equals R.id.info_icon at
    // the break, and the exception below names that resource.
    missingId: {
      id = R.id.adViewContainer;
      // findChildViewById searches the descendants of rootView, so a matching id inside a nested
      // group is also found.
      RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.available_Steps_label;
      TextView availableStepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableStepsLabel == null) {
        break missingId;
      }

      id = R.id.center_vertical_guideline;
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.donate_steps_btn;
      CardView donateStepsBtn = ViewBindings.findChildViewById(rootView, id);
      if (donateStepsBtn == null) {
        break missingId;
      }

      id = R.id.donation_constraint_layout;
      ConstraintLayout donationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (donationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.info_icon;
      LottieAnimationView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ll_passive_steps_to_money;
      ConstraintLayout llPassiveStepsToMoney = ViewBindings.findChildViewById(rootView, id);
      if (llPassiveStepsToMoney == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.today_i_icon;
      ImageView todayIIcon = ViewBindings.findChildViewById(rootView, id);
      if (todayIIcon == null) {
        break missingId;
      }

      id = R.id.todays_steps_label;
      TextView todaysStepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (todaysStepsLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_steps;
      TextView tvAvailableSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableSteps == null) {
        break missingId;
      }

      id = R.id.tv_passive_steps_to_money;
      TextView tvPassiveStepsToMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPassiveStepsToMoney == null) {
        break missingId;
      }

      id = R.id.tv_passive_steps_to_money_2;
      TextView tvPassiveStepsToMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassiveStepsToMoney2 == null) {
        break missingId;
      }

      id = R.id.tv_today_steps;
      TextView tvTodaySteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySteps == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_steps;
      TextView tvYesterdaySteps = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdaySteps == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager_causes;
      ViewPager2 viewpagerCauses = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCauses == null) {
        break missingId;
      }

      id = R.id.yesterdays_steps_label;
      TextView yesterdaysStepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (yesterdaysStepsLabel == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root of another type would throw
      // ClassCastException here rather than the missing-view error.
      return new FragmentDonationBinding((ConstraintLayout) rootView, adViewContainer,
          availableStepsLabel, centerVerticalGuideline, donateStepsBtn, donationConstraintLayout,
          infoIcon, llPassiveStepsToMoney, progressBar, todayIIcon, todaysStepsLabel,
          tvAvailableSteps, tvPassiveStepsToMoney, tvPassiveStepsToMoney2, tvTodaySteps,
          tvYesterdaySteps, view, viewpagerCauses, yesterdaysStepsLabel);
    }
    // getResourceName returns the full package:id/entry form, so the message identifies the exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
