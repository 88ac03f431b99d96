/*
 * Gives typed access to the team_leader_board_banner_img_container layout, whose LinearLayout root
 * holds a banner card with a logo image and text views for member count, run count and total
 * impact plus their labels. inflate builds the view tree and hands its root to bind, which looks
 * up seven children by ID in a fixed order and casts the root for the eighth field. The binding is
 * only built once every lookup succeeds, so all public fields are non-null.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class TeamLeaderBoardBannerImgContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerNumMembersLabel;

  @NonNull
  public final TextView bannerNumRunsLabel;

  /**
   * Refers to the same LinearLayout as the root; it is not a separate child.
   */
  @NonNull
  public final LinearLayout bannerStatsContainer;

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

  private TeamLeaderBoardBannerImgContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bannerNumMembersLabel, @NonNull TextView bannerNumRunsLabel,
      @NonNull LinearLayout bannerStatsContainer, @NonNull CardView containerBanner,
      @NonNull ImageView ivBannerLogo, @NonNull TextView tvBannerNumMembers,
      @NonNull TextView tvBannerNumRuns, @NonNull TextView tvBannerTotalImpact) {
    this.rootView = rootView;
    this.bannerNumMembersLabel = bannerNumMembersLabel;
    this.bannerNumRunsLabel = bannerNumRunsLabel;
    this.bannerStatsContainer = bannerStatsContainer;
    this.containerBanner = containerBanner;
    this.ivBannerLogo = ivBannerLogo;
    this.tvBannerNumMembers = tvBannerNumMembers;
    this.tvBannerNumRuns = tvBannerNumRuns;
    this.tvBannerTotalImpact = tvBannerTotalImpact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamLeaderBoardBannerImgContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamLeaderBoardBannerImgContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached but with the parent's layout params; when attachToParent is true the
    // caller must supply a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.team_leader_board_banner_img_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamLeaderBoardBannerImgContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id assignment precedes its lookup so that, on break, id holds the ID that failed; for
      // example if container_banner is absent, the two label lookups have already passed and the
      // message reports container_banner.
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

      // No lookup here, so id still holds banner_num_runs_label and the next lookup overwrites it
      // before any break.
      LinearLayout bannerStatsContainer = (LinearLayout) rootView;

      id = R.id.container_banner;
      // findChildViewById returns a generic type, so a view of the wrong class under this ID fails
      // with ClassCastException at this assignment rather than yielding null.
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

      return new TeamLeaderBoardBannerImgContainerBinding((LinearLayout) rootView,
          bannerNumMembersLabel, bannerNumRunsLabel, bannerStatsContainer, containerBanner,
          ivBannerLogo, tvBannerNumMembers, tvBannerNumRuns, tvBannerTotalImpact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
