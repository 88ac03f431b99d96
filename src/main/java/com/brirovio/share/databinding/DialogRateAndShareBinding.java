/*
 * Holds typed references to the views of the dialog_rate_and_share layout so callers skip their
 * own id lookups. Either inflate overload builds the tree and passes its root to bind. bind finds
 * five required children in a fixed order and hands them to the private constructor. The first
 * lookup that returns null ends bind with a NullPointerException naming that id, so no instance
 * ever has a null field.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class DialogRateAndShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final MaterialButton btnRateUs;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final LottieAnimationView rateUsAnimation;

  @NonNull
  public final TextView tvRateShareTitle;

  private DialogRateAndShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnContinue, @NonNull MaterialButton btnRateUs,
      @NonNull RelativeLayout btnShare, @NonNull LottieAnimationView rateUsAnimation,
      @NonNull TextView tvRateShareTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRateUs = btnRateUs;
    this.btnShare = btnShare;
    this.rateUsAnimation = rateUsAnimation;
    this.tvRateShareTitle = tvRateShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and attaching happens
    // through addView below. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_rate_and_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAndShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_continue;
      RelativeLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_rate_us;
      MaterialButton btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.btn_share;
      RelativeLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.rate_us_animation;
      LottieAnimationView rateUsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rateUsAnimation == null) {
        break missingId;
      }

      id = R.id.tv_rate_share_title;
      TextView tvRateShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateShareTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogRateAndShareBinding((ConstraintLayout) rootView, btnContinue, btnRateUs,
          btnShare, rateUsAnimation, tvRateShareTitle);
    }
    // id still holds the value of the step that failed. For example, if btn_share is absent,
    // btn_continue and btn_rate_us pass and the message names btn_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
