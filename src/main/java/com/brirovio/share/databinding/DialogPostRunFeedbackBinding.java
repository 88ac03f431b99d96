/*
 * Inflates R.layout.dialog_post_run_feedback and keeps two ImageView and LottieAnimationView pairs
 * and a title TextView, with the ConstraintLayout root, in public final fields. Both inflate
 * overloads end in bind, the only caller of the private constructor, which throws
 * NullPointerException naming the first of the five children it cannot find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brirovio.share.R;

public final class DialogPostRunFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHappy;

  @NonNull
  public final ImageView ivNeutral;

  @NonNull
  public final LottieAnimationView lottieHappy;

  @NonNull
  public final LottieAnimationView lottieNeutral;

  @NonNull
  public final TextView title;

  private DialogPostRunFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHappy, @NonNull ImageView ivNeutral,
      @NonNull LottieAnimationView lottieHappy, @NonNull LottieAnimationView lottieNeutral,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivHappy = ivHappy;
    this.ivNeutral = ivNeutral;
    this.lottieHappy = lottieHappy;
    this.lottieNeutral = lottieNeutral;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostRunFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostRunFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; with true the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_post_run_feedback, parent, false);
    // Needs a non-null parent when true; attachment comes before bind, so a bind failure leaves
    // the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostRunFeedbackBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Order matters only for the error: with iv_neutral and title both absent, the break happens
    // at iv_neutral and that name is reported.
    missingId: {
      id = R.id.iv_happy;
      ImageView ivHappy = ViewBindings.findChildViewById(rootView, id);
      if (ivHappy == null) {
        break missingId;
      }

      id = R.id.iv_neutral;
      ImageView ivNeutral = ViewBindings.findChildViewById(rootView, id);
      if (ivNeutral == null) {
        break missingId;
      }

      id = R.id.lottie_happy;
      LottieAnimationView lottieHappy = ViewBindings.findChildViewById(rootView, id);
      if (lottieHappy == null) {
        break missingId;
      }

      id = R.id.lottie_neutral;
      LottieAnimationView lottieNeutral = ViewBindings.findChildViewById(rootView, id);
      if (lottieNeutral == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all five children were found.
      return new DialogPostRunFeedbackBinding((ConstraintLayout) rootView, ivHappy, ivNeutral,
          lottieHappy, lottieNeutral, title);
    }
    // Turns the int id into its resource name, so the message carries, for example,
    // id/lottie_happy instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
