/*
 * Binds the welcome onboarding layout: a continue button, three TextViews and the root
 * ConstraintLayout. The root is exposed both through getRoot and as clWelcomeMain. inflate creates
 * the layout and passes its root to bind, which checks the four children and throws for the first
 * missing one.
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

public final class FragmentOnboardingWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clWelcomeMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWelcomeDesc;

  @NonNull
  public final TextView tvWelcomeLabel;

  private FragmentOnboardingWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ConstraintLayout clWelcomeMain,
      @NonNull TextView tvName, @NonNull TextView tvWelcomeDesc,
      @NonNull TextView tvWelcomeLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clWelcomeMain = clWelcomeMain;
    this.tvName = tvName;
    this.tvWelcomeDesc = tvWelcomeDesc;
    this.tvWelcomeLabel = tvWelcomeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passed false so that the returned view is the layout root; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Taken from rootView instead of looked up, because findChildViewById searches only the
      // root's descendants and would not find the root itself. Its id is not checked.
      ConstraintLayout clWelcomeMain = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_welcomeDesc;
      TextView tvWelcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeDesc == null) {
        break missingId;
      }

      id = R.id.tv_welcomeLabel;
      TextView tvWelcomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeLabel == null) {
        break missingId;
      }

      return new FragmentOnboardingWelcomeBinding((ConstraintLayout) rootView, btnContinue,
          clWelcomeMain, tvName, tvWelcomeDesc, tvWelcomeLabel);
    }
    // id names whichever of btn_continue, tv_name, tv_welcomeDesc or tv_welcomeLabel was checked
    // last, which is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
