/*
 * Wraps the distance-metric variant of the banner stats layout: amount raised, distance covered
 * with a km unit label, members, a background image, a card container and a guideline. inflate
 * builds the tree and passes it to bind. bind checks the nine required children in a fixed order
 * and returns a holder with all fields set, or throws naming the first id not found.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class BannerStatsContainerDistanceMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountRaisedLabel;

  @NonNull
  public final TextView amountRaisedTv;

  @NonNull
  public final CardView containerBanner;

  @NonNull
  public final TextView distanceCoveredTv;

  /**
   * A Guideline is a layout helper view, but it is still required here, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView kmMetric;

  @NonNull
  public final TextView membersLabel;

  @NonNull
  public final TextView membersTv;

  @NonNull
  public final ImageView statsBg;

  /**
   * Only bind calls this, after all nine lookups succeed.
   */
  private BannerStatsContainerDistanceMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountRaisedLabel, @NonNull TextView amountRaisedTv,
      @NonNull CardView containerBanner, @NonNull TextView distanceCoveredTv,
      @NonNull Guideline guideline2, @NonNull TextView kmMetric, @NonNull TextView membersLabel,
      @NonNull TextView membersTv, @NonNull ImageView statsBg) {
    this.rootView = rootView;
    this.amountRaisedLabel = amountRaisedLabel;
    this.amountRaisedTv = amountRaisedTv;
    this.containerBanner = containerBanner;
    this.distanceCoveredTv = distanceCoveredTv;
    this.guideline2 = guideline2;
    this.kmMetric = kmMetric;
    this.membersLabel = membersLabel;
    this.membersTv = membersTv;
    this.statsBg = statsBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerStatsContainerDistanceMetricBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no layout params, because there is
    // no container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStatsContainerDistanceMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_stats_container_distance_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerStatsContainerDistanceMetricBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error. With amount_raised_label and stats_bg both missing, the
      // message names amount_raised_label because the block exits at the first null.
      id = R.id.amount_raised_label;
      TextView amountRaisedLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountRaisedLabel == null) {
        break missingId;
      }

      id = R.id.amount_raised_tv;
      TextView amountRaisedTv = ViewBindings.findChildViewById(rootView, id);
      if (amountRaisedTv == null) {
        break missingId;
      }

      id = R.id.container_banner;
      CardView containerBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerBanner == null) {
        break missingId;
      }

      id = R.id.distance_covered_tv;
      TextView distanceCoveredTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceCoveredTv == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // findChildViewById is generic, so the target type comes from this variable. A view with
      // this id but another class fails with ClassCastException instead of breaking out.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.km_metric;
      TextView kmMetric = ViewBindings.findChildViewById(rootView, id);
      if (kmMetric == null) {
        break missingId;
      }

      id = R.id.members_label;
      TextView membersLabel = ViewBindings.findChildViewById(rootView, id);
      if (membersLabel == null) {
        break missingId;
      }

      id = R.id.members_tv;
      TextView membersTv = ViewBindings.findChildViewById(rootView, id);
      if (membersTv == null) {
        break missingId;
      }

      id = R.id.stats_bg;
      ImageView statsBg = ViewBindings.findChildViewById(rootView, id);
      if (statsBg == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails only after every
      // child was found.
      return new BannerStatsContainerDistanceMetricBinding((ConstraintLayout) rootView,
          amountRaisedLabel, amountRaisedTv, containerBanner, distanceCoveredTv, guideline2,
          kmMetric, membersLabel, membersTv, statsBg);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
