/*
 * Holds the views of one rv_charity_overview_row_item tree: a CardView root containing a shapeable
 * image, a star LinearLayout and three text views. inflate builds the tree from the layout and
 * hands it to bind, and bind also accepts a tree inflated elsewhere. No field here aliases the
 * root. All five fields come from id lookups below the root, run in declaration order, and the
 * first miss aborts with an exception naming that id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class RvCharityOverviewRowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView ivCause;

  @NonNull
  public final LinearLayout layoutStar;

  @NonNull
  public final TextView tvCauseDescription;

  @NonNull
  public final TextView tvCauseName;

  @NonNull
  public final TextView tvCharityAmount;

  private RvCharityOverviewRowItemBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivCause, @NonNull LinearLayout layoutStar,
      @NonNull TextView tvCauseDescription, @NonNull TextView tvCauseName,
      @NonNull TextView tvCharityAmount) {
    this.rootView = rootView;
    this.ivCause = ivCause;
    this.layoutStar = layoutStar;
    this.tvCauseDescription = tvCauseDescription;
    this.tvCauseName = tvCauseName;
    this.tvCharityAmount = tvCharityAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCharityOverviewRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCharityOverviewRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_charity_overview_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCharityOverviewRowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, taking the first match in child
      // order. An id set on the CardView root itself therefore counts as missing.
      id = R.id.iv_cause;
      ShapeableImageView ivCause = ViewBindings.findChildViewById(rootView, id);
      if (ivCause == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.tv_cause_description;
      TextView tvCauseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseDescription == null) {
        break missingId;
      }

      id = R.id.tv_cause_name;
      TextView tvCauseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseName == null) {
        break missingId;
      }

      id = R.id.tv_charity_amount;
      TextView tvCharityAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityAmount == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a ViewGroup returns
      // null from the first lookup, so it produces the missing-view exception rather than a
      // ClassCastException.
      return new RvCharityOverviewRowItemBinding((CardView) rootView, ivCause, layoutStar,
          tvCauseDescription, tvCauseName, tvCharityAmount);
    }
    // Example: if iv_cause and layout_star are found but tv_cause_description is not, id still
    // holds that third id. getResourceName then turns it into a name of the form
    // package:id/tv_cause_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
