/*
 * Binds the five required views of the donate-steps card, whose root is a MaterialCardView.
 * inflate builds the view tree and passes the root to bind. bind finds each child by ID in a fixed
 * order, then builds the instance, or throws naming the first child it could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brirovio.share.R;

public final class DonateStepsLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivDonateIcon;

  @NonNull
  public final ImageView ivEndArrow;

  @NonNull
  public final TextView tvDonateLabel;

  @NonNull
  public final TextView tvNoOfSteps;

  @NonNull
  public final TextView tvStepsAvailableToDonate;

  /**
   * Reached only from bind, after all five lookups have succeeded, so none of the fields can be
   * null.
   */
  private DonateStepsLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivDonateIcon, @NonNull ImageView ivEndArrow,
      @NonNull TextView tvDonateLabel, @NonNull TextView tvNoOfSteps,
      @NonNull TextView tvStepsAvailableToDonate) {
    this.rootView = rootView;
    this.ivDonateIcon = ivDonateIcon;
    this.ivEndArrow = ivEndArrow;
    this.tvDonateLabel = tvDonateLabel;
    this.tvNoOfSteps = tvNoOfSteps;
    this.tvStepsAvailableToDonate = tvStepsAvailableToDonate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DonateStepsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonateStepsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached here. With attachToParent
    // true and a null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.donate_steps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonateStepsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return with id set to that view's ID. Because iv_donateIcon is
    // checked first, it is the one named whenever it is among several missing views.
    missingId: {
      id = R.id.iv_donateIcon;
      ImageView ivDonateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDonateIcon == null) {
        break missingId;
      }

      id = R.id.iv_endArrow;
      ImageView ivEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrow == null) {
        break missingId;
      }

      id = R.id.tv_donateLabel;
      TextView tvDonateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDonateLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_of_steps;
      TextView tvNoOfSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfSteps == null) {
        break missingId;
      }

      id = R.id.tv_steps_available_to_donate;
      TextView tvStepsAvailableToDonate = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsAvailableToDonate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; any other root class throws
      // ClassCastException.
      return new DonateStepsLayoutBinding((MaterialCardView) rootView, ivDonateIcon, ivEndArrow,
          tvDonateLabel, tvNoOfSteps, tvStepsAvailableToDonate);
    }
    // Converts the failing numeric ID into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
