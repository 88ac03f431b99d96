/*
 * Gives callers typed access to the onboarding layout's continue button, linear stack, confetti
 * view and root, so they do not repeat id lookups. Both inflate methods build the view tree and
 * pass it to bind. bind checks each required child and returns a filled holder, or throws naming
 * the first id it could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final LinearLayout llOnBoardingStack;

  @NonNull
  public final ConstraintLayout onboardingRl;

  @NonNull
  public final KonfettiView viewKonfetti;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull LinearLayout llOnBoardingStack,
      @NonNull ConstraintLayout onboardingRl, @NonNull KonfettiView viewKonfetti) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.llOnBoardingStack = llOnBoardingStack;
    this.onboardingRl = onboardingRl;
    this.viewKonfetti = viewKonfetti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout params,
    // because there is no container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent is still passed so the root gets layout
    // params that suit it, and attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ll_onBoardingStack;
      LinearLayout llOnBoardingStack = ViewBindings.findChildViewById(rootView, id);
      if (llOnBoardingStack == null) {
        break missingId;
      }

      // onboardingRl is the root itself, cast, not a child lookup. A root of any other type fails
      // here with ClassCastException.
      ConstraintLayout onboardingRl = (ConstraintLayout) rootView;

      id = R.id.view_konfetti;
      KonfettiView viewKonfetti = ViewBindings.findChildViewById(rootView, id);
      if (viewKonfetti == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnContinue,
          llOnBoardingStack, onboardingRl, viewKonfetti);
    }
    // Reached only after a break, so id still holds the failed lookup. For example, if
    // btn_continue is found but ll_onBoardingStack is not, the message ends with a name of the
    // form package:id/ll_onBoardingStack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
