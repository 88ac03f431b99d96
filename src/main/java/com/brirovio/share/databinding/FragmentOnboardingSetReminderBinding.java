/*
 * Maps the fragment_onboarding_set_reminder layout onto eleven typed fields: a button, a nested
 * ConstraintLayout, eight text views and a plain View. Inflation creates the root and passes it to
 * bind. bind requires each child in turn and fails on the first missing ID, then wraps the found
 * views and the root in a new instance. The fields never change after that.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class FragmentOnboardingSetReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * A second ConstraintLayout inside the root. The view at cl_time must be a ConstraintLayout, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final TextView tvAmPm;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView tvHrs;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvReminderDesc;

  @NonNull
  public final TextView tvSetReminder;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvWeightLabel;

  /**
   * Declared as plain View, so any view class placed at v_bottomLine satisfies bind.
   */
  @NonNull
  public final View vBottomLine;

  /**
   * Eight consecutive TextView parameters (tvAmPm through tvWeightLabel) make the order easy to
   * break unnoticed. The call at the end of bind must list them in this exact order.
   */
  private FragmentOnboardingSetReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ConstraintLayout clTime,
      @NonNull TextView tvAmPm, @NonNull TextView tvColon, @NonNull TextView tvHrs,
      @NonNull TextView tvMinutes, @NonNull TextView tvReminderDesc, @NonNull TextView tvSetReminder,
      @NonNull TextView tvSkip, @NonNull TextView tvWeightLabel, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clTime = clTime;
    this.tvAmPm = tvAmPm;
    this.tvColon = tvColon;
    this.tvHrs = tvHrs;
    this.tvMinutes = tvMinutes;
    this.tvReminderDesc = tvReminderDesc;
    this.tvSetReminder = tvSetReminder;
    this.tvSkip = tvSkip;
    this.tvWeightLabel = tvWeightLabel;
    this.vBottomLine = vBottomLine;
  }

  /**
   * Returns the outer ConstraintLayout given to bind, not clTime.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root itself. The parent, if given,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_onboarding_set_reminder, parent, false);
    if (attachToParent) {
      // Adds the root here only on request, and only a non-null parent can take it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSetReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each null check breaks to the code below with id pointing at the missing view. Once a check
    // fails, no later lookup runs.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.tv_amPm;
      TextView tvAmPm = ViewBindings.findChildViewById(rootView, id);
      if (tvAmPm == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_hrs;
      TextView tvHrs = ViewBindings.findChildViewById(rootView, id);
      if (tvHrs == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_reminderDesc;
      TextView tvReminderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDesc == null) {
        break missingId;
      }

      id = R.id.tv_setReminder;
      TextView tvSetReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSetReminder == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_weightLabel;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      // Checked last, so it is reported only if all ten earlier views were found.
      id = R.id.v_bottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new FragmentOnboardingSetReminderBinding((ConstraintLayout) rootView, btnContinue,
          clTime, tvAmPm, tvColon, tvHrs, tvMinutes, tvReminderDesc, tvSetReminder, tvSkip,
          tvWeightLabel, vBottomLine);
    }
    // For example, if tv_skip is missing, the eight lookups before it succeed, id is R.id.tv_skip,
    // and tv_weightLabel and v_bottomLine are never searched. The exception then names tv_skip by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
