/*
 * Inflates R.layout.converting_steps_to_charity_layout, looks up eleven required child views in it
 * by id and keeps them, with the ConstraintLayout root, in public final fields so callers reach
 * each view without repeated lookups. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance passes the same checks. bind can also wrap
 * a root that was inflated elsewhere. If any lookup returns null, bind throws NullPointerException
 * instead of returning a partial object, so all fields are non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brirovio.share.R;

public final class ConvertingStepsToCharityLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its ConstraintLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView convertingToStepsTv;

  @NonNull
  public final Guideline guidelineBottomAnimation;

  @NonNull
  public final Guideline guidelineBottomSponsorImage;

  @NonNull
  public final Guideline guidelineTopAnimation;

  @NonNull
  public final Guideline poweredByGuideline;

  @NonNull
  public final TextView poweredByTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final ImageView sponsorLogo;

  @NonNull
  public final TextView stepConversionTextView;

  @NonNull
  public final LottieAnimationView tickLottie;

  /**
   * Only bind calls this, after every lookup has returned a view; the arguments are stored as
   * given and the final fields never change afterwards.
   */
  private ConvertingStepsToCharityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView convertingToStepsTv, @NonNull Guideline guidelineBottomAnimation,
      @NonNull Guideline guidelineBottomSponsorImage, @NonNull Guideline guidelineTopAnimation,
      @NonNull Guideline poweredByGuideline, @NonNull TextView poweredByTv,
      @NonNull ProgressBar progressBar, @NonNull LottieAnimationView progressLottie,
      @NonNull ImageView sponsorLogo, @NonNull TextView stepConversionTextView,
      @NonNull LottieAnimationView tickLottie) {
    this.rootView = rootView;
    this.convertingToStepsTv = convertingToStepsTv;
    this.guidelineBottomAnimation = guidelineBottomAnimation;
    this.guidelineBottomSponsorImage = guidelineBottomSponsorImage;
    this.guidelineTopAnimation = guidelineTopAnimation;
    this.poweredByGuideline = poweredByGuideline;
    this.poweredByTv = poweredByTv;
    this.progressBar = progressBar;
    this.progressLottie = progressLottie;
    this.sponsorLogo = sponsorLogo;
    this.stepConversionTextView = stepConversionTextView;
    this.tickLottie = tickLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertingStepsToCharityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached for the caller to place, and the inflater
    // has no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertingStepsToCharityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the inflater can build matching layout params;
    // attachToRoot stays false because with true the inflater would return the parent, while bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.converting_steps_to_charity_layout, parent, false);
    // A true attachToParent requires a non-null parent; the view is added before bind runs, so a
    // missing child throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertingStepsToCharityLayoutBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and id always holds the id last tried, so only the first missing
    // view is reported: with both progress_bar and tick_lottie absent, the checks stop at
    // progress_bar and the message names it.
    missingId: {
      id = R.id.converting_to_steps_tv;
      TextView convertingToStepsTv = ViewBindings.findChildViewById(rootView, id);
      if (convertingToStepsTv == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_animation;
      Guideline guidelineBottomAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomAnimation == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_sponsor_image;
      Guideline guidelineBottomSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomSponsorImage == null) {
        break missingId;
      }

      id = R.id.guideline_top_animation;
      Guideline guidelineTopAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopAnimation == null) {
        break missingId;
      }

      id = R.id.powered_by_guideline;
      Guideline poweredByGuideline = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGuideline == null) {
        break missingId;
      }

      id = R.id.powered_by_tv;
      TextView poweredByTv = ViewBindings.findChildViewById(rootView, id);
      if (poweredByTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_lottie;
      LottieAnimationView progressLottie = ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.id.sponsor_logo;
      ImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogo == null) {
        break missingId;
      }

      id = R.id.step_conversion_textView;
      TextView stepConversionTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepConversionTextView == null) {
        break missingId;
      }

      id = R.id.tick_lottie;
      LottieAnimationView tickLottie = ViewBindings.findChildViewById(rootView, id);
      if (tickLottie == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, and only after all eleven children were found.
      return new ConvertingStepsToCharityLayoutBinding((ConstraintLayout) rootView,
          convertingToStepsTv, guidelineBottomAnimation, guidelineBottomSponsorImage,
          guidelineTopAnimation, poweredByGuideline, poweredByTv, progressBar, progressLottie,
          sponsorLogo, stepConversionTextView, tickLottie);
    }
    // Resolves the numeric id back to its package:type/entry name, so the message ends in
    // id/progress_bar rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
