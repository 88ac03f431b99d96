/*
 * Wraps the banner stats layout: labels and values for member and run counts, total impact, total
 * raised, a logo and a card container. inflate builds the tree and hands it to bind. bind looks up
 * the eight required children one by one, each lookup overwriting a single id variable. It returns
 * a holder with all fields set, or stops at the first gap and throws with that id's resource name;
 * the holder's fields are final and set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class BannerStatsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerNumMembersLabel;

  @NonNull
  public final TextView bannerNumRunsLabel;

  @NonNull
  public final CardView containerBanner;

  @NonNull
  public final ImageView ivBannerLogo;

  @NonNull
  public final TextView tvBannerNumMembers;

  @NonNull
  public final TextView tvBannerNumRuns;

  @NonNull
  public final TextView tvBannerTotalImpact;

  @NonNull
  public final TextView tvTotalRaised;

  /**
   * Reached only from bind once all eight views are non-null, so callers can use every field
   * without checks.
   */
  private BannerStatsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerNumMembersLabel, @NonNull TextView bannerNumRunsLabel,
      @NonNull CardView containerBanner, @NonNull ImageView ivBannerLogo,
      @NonNull TextView tvBannerNumMembers, @NonNull TextView tvBannerNumRuns,
      @NonNull TextView tvBannerTotalImpact, @NonNull TextView tvTotalRaised) {
    this.rootView = rootView;
    this.bannerNumMembersLabel = bannerNumMembersLabel;
    this.bannerNumRunsLabel = bannerNumRunsLabel;
    this.containerBanner = containerBanner;
    this.ivBannerLogo = ivBannerLogo;
    this.tvBannerNumMembers = tvBannerNumMembers;
    this.tvBannerNumRuns = tvBannerNumRuns;
    this.tvBannerTotalImpact = tvBannerTotalImpact;
    this.tvTotalRaised = tvTotalRaised;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerStatsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no layout params, since there is no
    // container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStatsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_stats_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerStatsContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in constructor argument order and the first missing one wins. With both
      // banner_num_members_label and tv_total_raised absent, only banner_num_members_label appears
      // in the error.
      id = R.id.banner_num_members_label;
      TextView bannerNumMembersLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumMembersLabel == null) {
        break missingId;
      }

      id = R.id.banner_num_runs_label;
      TextView bannerNumRunsLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumRunsLabel == null) {
        break missingId;
      }

      id = R.id.container_banner;
      CardView containerBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner_logo;
      ImageView ivBannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerLogo == null) {
        break missingId;
      }

      id = R.id.tv_banner_num_members;
      TextView tvBannerNumMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerNumMembers == null) {
        break missingId;
      }

      id = R.id.tv_banner_num_runs;
      TextView tvBannerNumRuns = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerNumRuns == null) {
        break missingId;
      }

      id = R.id.tv_banner_total_impact;
      TextView tvBannerTotalImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTotalImpact == null) {
        break missingId;
      }

      id = R.id.tv_total_raised;
      TextView tvTotalRaised = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRaised == null) {
        break missingId;
      }

      // The root cast comes last, so a wrongly typed root shows up as ClassCastException only
      // after every child has been found.
      return new BannerStatsContainerBinding((ConstraintLayout) rootView, bannerNumMembersLabel,
          bannerNumRunsLabel, containerBanner, ivBannerLogo, tvBannerNumMembers, tvBannerNumRuns,
          tvBannerTotalImpact, tvTotalRaised);
    }
    // getResourceName turns the saved int id into package:type/entry form. For example, the name
    // ends in id/tv_total_raised when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
