/*
 * Gives typed access to the views of the fragment_more layout, whose root is a ScrollView. Both
 * inflate overloads create the view tree and pass it to bind, and bind can also be called directly
 * on a tree that already exists. bind looks up 50 view ids in a fixed order and builds an instance
 * only if all are found; otherwise it throws a NullPointerException naming the first absent id.
 * All fields are final and set once by the private constructor, so an instance keeps pointing at
 * the same views for its whole life.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

/**
 * Instances come only from bind, because the constructor is private, so any instance that exists
 * has passed all of bind's null checks.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it holds the same object passed to bind, after a
   * cast that requires it to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field below is set from one lookup in bind and is never null in a constructed
   * instance, so callers can use it without a null check.
   */
  @NonNull
  public final CardView cardViewAd;

  @NonNull
  public final CardView cvAppWalkthrough;

  @NonNull
  public final CardView cvConnectWearable;

  @NonNull
  public final CardView cvGfit;

  @NonNull
  public final CardView cvHelpCenter;

  @NonNull
  public final CardView cvHowItWorks;

  @NonNull
  public final CardView cvOptimisation;

  @NonNull
  public final CardView cvSettings;

  @NonNull
  public final CardView cvShareApp;

  @NonNull
  public final CardView cvSubscription;

  @NonNull
  public final CardView cvWorkoutMode;

  /**
   * Guideline fields are required just like the cards: if any of these ids is absent, bind fails
   * even though a guideline has no content of its own.
   */
  @NonNull
  public final Guideline guidelineAppWalkthrough;

  @NonNull
  public final Guideline guidelineGfit;

  @NonNull
  public final Guideline guidelineHelpCenter;

  @NonNull
  public final Guideline guidelineHowItWorks;

  @NonNull
  public final Guideline guidelineOptimisation;

  @NonNull
  public final Guideline guidelineSettings;

  @NonNull
  public final Guideline guidelineShareApp;

  @NonNull
  public final Guideline guidelineSubscription;

  @NonNull
  public final Guideline guidelineSyncWearable;

  @NonNull
  public final Guideline guidelineWorkoutMode;

  /**
   * There is no ImageView field paired with cvWorkoutMode or cvConnectWearable; ivDefaultModeGps
   * and the wearable text views use different name stems from those cards.
   */
  @NonNull
  public final ImageView ivAppWalkthrough;

  @NonNull
  public final ImageView ivDefaultModeGps;

  @NonNull
  public final ImageView ivGfit;

  @NonNull
  public final ImageView ivHelpCenter;

  @NonNull
  public final ImageView ivHowItWorks;

  @NonNull
  public final ImageView ivOptimisation;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivShareApp;

  @NonNull
  public final ImageView ivSubscription;

  @NonNull
  public final TextView tvAppWalkthrough;

  @NonNull
  public final TextView tvAppWalkthroughDesc;

  @NonNull
  public final TextView tvDefaultModeDesc;

  @NonNull
  public final TextView tvDefaultWorkoutMode;

  @NonNull
  public final TextView tvGfit;

  /**
   * Bound from R.id.tv_gfitDesc, which is spelled differently from most other ids here, such as
   * tv_help_center_desc.
   */
  @NonNull
  public final TextView tvGfitDesc;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvHelpCenterDesc;

  @NonNull
  public final TextView tvHowItWorks;

  @NonNull
  public final TextView tvHowItWorksDesc;

  @NonNull
  public final TextView tvOptimisation;

  @NonNull
  public final TextView tvOptimisationDesc;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSettingsDesc;

  @NonNull
  public final TextView tvShareApp;

  @NonNull
  public final TextView tvShareAppDesc;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvSubscriptionDesc;

  /**
   * Bound from R.id.tv_syncWearable, while its description view uses R.id.tv_sync_wearable_desc;
   * the two spellings must stay as they are for bind to find them.
   */
  @NonNull
  public final TextView tvSyncWearable;

  @NonNull
  public final TextView tvSyncWearableDesc;

  /**
   * Many parameters share a type, so swapping two arguments at the call in bind would still
   * compile but would bind the wrong views; the order here must match that call exactly.
   */
  private FragmentMoreBinding(@NonNull ScrollView rootView, @NonNull CardView cardViewAd,
      @NonNull CardView cvAppWalkthrough, @NonNull CardView cvConnectWearable,
      @NonNull CardView cvGfit, @NonNull CardView cvHelpCenter, @NonNull CardView cvHowItWorks,
      @NonNull CardView cvOptimisation, @NonNull CardView cvSettings, @NonNull CardView cvShareApp,
      @NonNull CardView cvSubscription, @NonNull CardView cvWorkoutMode,
      @NonNull Guideline guidelineAppWalkthrough, @NonNull Guideline guidelineGfit,
      @NonNull Guideline guidelineHelpCenter, @NonNull Guideline guidelineHowItWorks,
      @NonNull Guideline guidelineOptimisation, @NonNull Guideline guidelineSettings,
      @NonNull Guideline guidelineShareApp, @NonNull Guideline guidelineSubscription,
      @NonNull Guideline guidelineSyncWearable, @NonNull Guideline guidelineWorkoutMode,
      @NonNull ImageView ivAppWalkthrough, @NonNull ImageView ivDefaultModeGps,
      @NonNull ImageView ivGfit, @NonNull ImageView ivHelpCenter, @NonNull ImageView ivHowItWorks,
      @NonNull ImageView ivOptimisation, @NonNull ImageView ivSettings,
      @NonNull ImageView ivShareApp, @NonNull ImageView ivSubscription,
      @NonNull TextView tvAppWalkthrough, @NonNull TextView tvAppWalkthroughDesc,
      @NonNull TextView tvDefaultModeDesc, @NonNull TextView tvDefaultWorkoutMode,
      @NonNull TextView tvGfit, @NonNull TextView tvGfitDesc, @NonNull TextView tvHelpCenter,
      @NonNull TextView tvHelpCenterDesc, @NonNull TextView tvHowItWorks,
      @NonNull TextView tvHowItWorksDesc, @NonNull TextView tvOptimisation,
      @NonNull TextView tvOptimisationDesc, @NonNull TextView tvSettings,
      @NonNull TextView tvSettingsDesc, @NonNull TextView tvShareApp,
      @NonNull TextView tvShareAppDesc, @NonNull TextView tvSubscription,
      @NonNull TextView tvSubscriptionDesc, @NonNull TextView tvSyncWearable,
      @NonNull TextView tvSyncWearableDesc) {
    this.rootView = rootView;
    this.cardViewAd = cardViewAd;
    this.cvAppWalkthrough = cvAppWalkthrough;
    this.cvConnectWearable = cvConnectWearable;
    this.cvGfit = cvGfit;
    this.cvHelpCenter = cvHelpCenter;
    this.cvHowItWorks = cvHowItWorks;
    this.cvOptimisation = cvOptimisation;
    this.cvSettings = cvSettings;
    this.cvShareApp = cvShareApp;
    this.cvSubscription = cvSubscription;
    this.cvWorkoutMode = cvWorkoutMode;
    this.guidelineAppWalkthrough = guidelineAppWalkthrough;
    this.guidelineGfit = guidelineGfit;
    this.guidelineHelpCenter = guidelineHelpCenter;
    this.guidelineHowItWorks = guidelineHowItWorks;
    this.guidelineOptimisation = guidelineOptimisation;
    this.guidelineSettings = guidelineSettings;
    this.guidelineShareApp = guidelineShareApp;
    this.guidelineSubscription = guidelineSubscription;
    this.guidelineSyncWearable = guidelineSyncWearable;
    this.guidelineWorkoutMode = guidelineWorkoutMode;
    this.ivAppWalkthrough = ivAppWalkthrough;
    this.ivDefaultModeGps = ivDefaultModeGps;
    this.ivGfit = ivGfit;
    this.ivHelpCenter = ivHelpCenter;
    this.ivHowItWorks = ivHowItWorks;
    this.ivOptimisation = ivOptimisation;
    this.ivSettings = ivSettings;
    this.ivShareApp = ivShareApp;
    this.ivSubscription = ivSubscription;
    this.tvAppWalkthrough = tvAppWalkthrough;
    this.tvAppWalkthroughDesc = tvAppWalkthroughDesc;
    this.tvDefaultModeDesc = tvDefaultModeDesc;
    this.tvDefaultWorkoutMode = tvDefaultWorkoutMode;
    this.tvGfit = tvGfit;
    this.tvGfitDesc = tvGfitDesc;
    this.tvHelpCenter = tvHelpCenter;
    this.tvHelpCenterDesc = tvHelpCenterDesc;
    this.tvHowItWorks = tvHowItWorks;
    this.tvHowItWorksDesc = tvHowItWorksDesc;
    this.tvOptimisation = tvOptimisation;
    this.tvOptimisationDesc = tvOptimisationDesc;
    this.tvSettings = tvSettings;
    this.tvSettingsDesc = tvSettingsDesc;
    this.tvShareApp = tvShareApp;
    this.tvShareAppDesc = tvShareAppDesc;
    this.tvSubscription = tvSubscription;
    this.tvSubscriptionDesc = tvSubscriptionDesc;
    this.tvSyncWearable = tvSyncWearable;
    this.tvSyncWearableDesc = tvSyncWearableDesc;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent to build its layout
   * params from.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here; parent is only used by the inflater to create
    // layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so when attaching, the views are already in parent before their ids
    // are checked; a failure in bind then leaves the root attached.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ScrollView; a different root type makes the cast at the
   * end throw ClassCastException, even after every lookup has succeeded.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The labelled block's only normal exit is the return; each failed lookup breaks out of it to
    // the error path below.
    missingId: {
      // Lookups run in this order: cards, then guidelines, then image views, then text views. For
      // example, if both cv_gfit and tv_gfit are absent, only cv_gfit is reported, because it is
      // checked first.
      id = R.id.card_view_ad;
      // findChildViewById infers its return type from this assignment, so a view found under this
      // id that is not a CardView causes a ClassCastException here instead of a null result.
      CardView cardViewAd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAd == null) {
        break missingId;
      }

      id = R.id.cv_app_walkthrough;
      CardView cvAppWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (cvAppWalkthrough == null) {
        break missingId;
      }

      id = R.id.cv_connect_wearable;
      CardView cvConnectWearable = ViewBindings.findChildViewById(rootView, id);
      if (cvConnectWearable == null) {
        break missingId;
      }

      id = R.id.cv_gfit;
      CardView cvGfit = ViewBindings.findChildViewById(rootView, id);
      if (cvGfit == null) {
        break missingId;
      }

      id = R.id.cv_help_center;
      CardView cvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (cvHelpCenter == null) {
        break missingId;
      }

      id = R.id.cv_how_it_works;
      CardView cvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (cvHowItWorks == null) {
        break missingId;
      }

      id = R.id.cv_optimisation;
      CardView cvOptimisation = ViewBindings.findChildViewById(rootView, id);
      if (cvOptimisation == null) {
        break missingId;
      }

      id = R.id.cv_settings;
      CardView cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.cv_share_app;
      CardView cvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (cvShareApp == null) {
        break missingId;
      }

      id = R.id.cv_subscription;
      CardView cvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscription == null) {
        break missingId;
      }

      id = R.id.cv_workout_mode;
      CardView cvWorkoutMode = ViewBindings.findChildViewById(rootView, id);
      if (cvWorkoutMode == null) {
        break missingId;
      }

      // From here on the lookups return Guideline; the same id-then-check pattern repeats so that
      // id always reflects the most recent lookup.
      id = R.id.guideline_app_walkthrough;
      Guideline guidelineAppWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAppWalkthrough == null) {
        break missingId;
      }

      id = R.id.guideline_gfit;
      Guideline guidelineGfit = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGfit == null) {
        break missingId;
      }

      id = R.id.guideline_help_center;
      Guideline guidelineHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHelpCenter == null) {
        break missingId;
      }

      id = R.id.guideline_how_it_works;
      Guideline guidelineHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHowItWorks == null) {
        break missingId;
      }

      id = R.id.guideline_optimisation;
      Guideline guidelineOptimisation = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOptimisation == null) {
        break missingId;
      }

      id = R.id.guideline_settings;
      Guideline guidelineSettings = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings == null) {
        break missingId;
      }

      id = R.id.guideline_share_app;
      Guideline guidelineShareApp = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShareApp == null) {
        break missingId;
      }

      id = R.id.guideline_subscription;
      Guideline guidelineSubscription = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSubscription == null) {
        break missingId;
      }

      id = R.id.guideline_sync_wearable;
      Guideline guidelineSyncWearable = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSyncWearable == null) {
        break missingId;
      }

      id = R.id.guideline_workout_mode;
      Guideline guidelineWorkoutMode = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWorkoutMode == null) {
        break missingId;
      }

      // Image view lookups; a view with one of these ids whose class is not ImageView fails with
      // ClassCastException, not with the missing-view error.
      id = R.id.iv_app_walkthrough;
      ImageView ivAppWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (ivAppWalkthrough == null) {
        break missingId;
      }

      id = R.id.iv_default_mode_gps;
      ImageView ivDefaultModeGps = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultModeGps == null) {
        break missingId;
      }

      id = R.id.iv_gfit;
      ImageView ivGfit = ViewBindings.findChildViewById(rootView, id);
      if (ivGfit == null) {
        break missingId;
      }

      id = R.id.iv_help_center;
      ImageView ivHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpCenter == null) {
        break missingId;
      }

      id = R.id.iv_how_it_works;
      ImageView ivHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (ivHowItWorks == null) {
        break missingId;
      }

      id = R.id.iv_optimisation;
      ImageView ivOptimisation = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimisation == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_share_app;
      ImageView ivShareApp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareApp == null) {
        break missingId;
      }

      id = R.id.iv_subscription;
      ImageView ivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscription == null) {
        break missingId;
      }

      // Text view lookups come last, so a problem among earlier views is reported before any text
      // view is checked.
      id = R.id.tv_app_walkthrough;
      TextView tvAppWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (tvAppWalkthrough == null) {
        break missingId;
      }

      id = R.id.tv_app_walkthrough_desc;
      TextView tvAppWalkthroughDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppWalkthroughDesc == null) {
        break missingId;
      }

      id = R.id.tv_default_mode_desc;
      TextView tvDefaultModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultModeDesc == null) {
        break missingId;
      }

      id = R.id.tv_default_workout_mode;
      TextView tvDefaultWorkoutMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultWorkoutMode == null) {
        break missingId;
      }

      id = R.id.tv_gfit;
      TextView tvGfit = ViewBindings.findChildViewById(rootView, id);
      if (tvGfit == null) {
        break missingId;
      }

      // The id spelling differs from the field name's usual snake_case form; renaming the id in
      // the layout requires changing this reference.
      id = R.id.tv_gfitDesc;
      TextView tvGfitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGfitDesc == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_help_center_desc;
      TextView tvHelpCenterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenterDesc == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works_desc;
      TextView tvHowItWorksDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorksDesc == null) {
        break missingId;
      }

      id = R.id.tv_optimisation;
      TextView tvOptimisation = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimisation == null) {
        break missingId;
      }

      id = R.id.tv_optimisation_desc;
      TextView tvOptimisationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimisationDesc == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_settings_desc;
      TextView tvSettingsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_app;
      TextView tvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = R.id.tv_share_app_desc;
      TextView tvShareAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subscription_desc;
      TextView tvSubscriptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDesc == null) {
        break missingId;
      }

      // As with tv_gfitDesc, this id mixes naming styles, while its partner below is
      // tv_sync_wearable_desc.
      id = R.id.tv_syncWearable;
      TextView tvSyncWearable = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncWearable == null) {
        break missingId;
      }

      id = R.id.tv_sync_wearable_desc;
      TextView tvSyncWearableDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncWearableDesc == null) {
        break missingId;
      }

      // The cast happens only once all lookups succeed, and the argument order must line up with
      // the constructor's parameter list.
      return new FragmentMoreBinding((ScrollView) rootView, cardViewAd, cvAppWalkthrough,
          cvConnectWearable, cvGfit, cvHelpCenter, cvHowItWorks, cvOptimisation, cvSettings,
          cvShareApp, cvSubscription, cvWorkoutMode, guidelineAppWalkthrough, guidelineGfit,
          guidelineHelpCenter, guidelineHowItWorks, guidelineOptimisation, guidelineSettings,
          guidelineShareApp, guidelineSubscription, guidelineSyncWearable, guidelineWorkoutMode,
          ivAppWalkthrough, ivDefaultModeGps, ivGfit, ivHelpCenter, ivHowItWorks, ivOptimisation,
          ivSettings, ivShareApp, ivSubscription, tvAppWalkthrough, tvAppWalkthroughDesc,
          tvDefaultModeDesc, tvDefaultWorkoutMode, tvGfit, tvGfitDesc, tvHelpCenter,
          tvHelpCenterDesc, tvHowItWorks, tvHowItWorksDesc, tvOptimisation, tvOptimisationDesc,
          tvSettings, tvSettingsDesc, tvShareApp, tvShareAppDesc, tvSubscription,
          tvSubscriptionDesc, tvSyncWearable, tvSyncWearableDesc);
    }
    // Only reached by a break, so id is always the id of the first view that was not found. Views
    // after it are never looked up. getResourceName turns the id into a readable name such as
    // "com.brirovio.share:id/cv_gfit", which ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which matches bind's NonNull
    // return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
