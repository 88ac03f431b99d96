/*
 * Wraps one inflated smc_banner_stats_container view tree and exposes its six typed children, an
 * image, four text views and the share code row, as fields. inflate creates the tree and defers to
 * bind, which resolves each child by id in a fixed order. If every child is present, bind casts
 * the root and calls the private constructor. If one is absent, it throws a NullPointerException
 * with that child's resource name.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class SmcBannerStatsContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerStatsContainerImageview;

  @NonNull
  public final TextView endsInTv;

  @NonNull
  public final TextView shareCode;

  @NonNull
  public final LinearLayout shareCodeLayout;

  @NonNull
  public final TextView totalRaisedTv;

  @NonNull
  public final TextView tvBannerTotalImpact;

  private SmcBannerStatsContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerStatsContainerImageview, @NonNull TextView endsInTv,
      @NonNull TextView shareCode, @NonNull LinearLayout shareCodeLayout,
      @NonNull TextView totalRaisedTv, @NonNull TextView tvBannerTotalImpact) {
    this.rootView = rootView;
    this.bannerStatsContainerImageview = bannerStatsContainerImageview;
    this.endsInTv = endsInTv;
    this.shareCode = shareCode;
    this.shareCodeLayout = shareCodeLayout;
    this.totalRaisedTv = totalRaisedTv;
    this.tvBannerTotalImpact = tvBannerTotalImpact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static SmcBannerStatsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the addView below does, only when attachToParent
   * is true, and it needs parent to be non-null.
   */
  @NonNull
  public static SmcBannerStatsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smc_banner_stats_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate; it reads children from an existing tree, so it can be called again on the
   * same root to get a second binding over the same views.
   */
  @NonNull
  public static SmcBannerStatsContainerBinding bind(@NonNull View rootView) {
    int id;
    // The breaks leave this block with id set to the lookup that returned null, for example
    // R.id.ends_in_tv when the image exists but ends_in_tv does not.
    missingId: {
      id = R.id.banner_stats_container_imageview;
      ImageView bannerStatsContainerImageview = ViewBindings.findChildViewById(rootView, id);
      if (bannerStatsContainerImageview == null) {
        break missingId;
      }

      id = R.id.ends_in_tv;
      TextView endsInTv = ViewBindings.findChildViewById(rootView, id);
      if (endsInTv == null) {
        break missingId;
      }

      id = R.id.share_code;
      TextView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      id = R.id.share_code_layout;
      LinearLayout shareCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeLayout == null) {
        break missingId;
      }

      id = R.id.total_raised_tv;
      TextView totalRaisedTv = ViewBindings.findChildViewById(rootView, id);
      if (totalRaisedTv == null) {
        break missingId;
      }

      id = R.id.tv_banner_total_impact;
      TextView tvBannerTotalImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTotalImpact == null) {
        break missingId;
      }

      // The root cast happens after all six lookups, so a wrong root type surfaces as
      // ClassCastException only when each child was found.
      return new SmcBannerStatsContainerBinding((RelativeLayout) rootView,
          bannerStatsContainerImageview, endsInTv, shareCode, shareCodeLayout, totalRaisedTv,
          tvBannerTotalImpact);
    }
    // getResourceName gives the id's text name, making the message readable instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
