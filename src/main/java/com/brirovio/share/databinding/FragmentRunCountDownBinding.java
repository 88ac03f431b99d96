/*
 * Gives typed access to five required child views of the fragment_run_count_down layout. inflate
 * builds the tree and passes its root to bind, which finds each child by id and hands them, with
 * the ConstraintLayout root, to the private constructor. A layout lacking any of these ids makes
 * bind throw instead of returning a binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentRunCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgSponsorLogo;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvWorkoutType;

  /**
   * Declared as plain View, so only base View methods are reachable on it without a cast.
   */
  @NonNull
  public final View whiteView;

  private FragmentRunCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imgSponsorLogo,
      @NonNull TextView tvCountdown, @NonNull TextView tvWorkoutType, @NonNull View whiteView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgSponsorLogo = imgSponsorLogo;
    this.tvCountdown = tvCountdown;
    this.tvWorkoutType = tvWorkoutType;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent builds layout params without attaching, so the returned view is
    // the layout root that bind expects. If attachToParent is true, the parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.fragment_run_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunCountDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view. When
    // several views are absent, this order decides which one is reported.
    missingId: {
      id = R.id.guideline;
      // Returns null when no view below rootView has this id. A view of the wrong class under this
      // id throws ClassCastException at this assignment instead.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_sponsor_logo;
      ImageView imgSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSponsorLogo == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_workout_type;
      TextView tvWorkoutType = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutType == null) {
        break missingId;
      }

      id = R.id.white_view;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five children were found.
      return new FragmentRunCountDownBinding((ConstraintLayout) rootView, guideline, imgSponsorLogo,
          tvCountdown, tvWorkoutType, whiteView);
    }
    // Converts the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
