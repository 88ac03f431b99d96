/*
 * Binds a ConstraintLayout that holds a ViewPager2 and a DotsIndicator, so callers can reach both
 * without searching. Inflate creates the view tree and passes it to bind. Bind looks up the pager
 * first and the indicator second. It builds the binding only when both exist, and otherwise throws
 * a NullPointerException naming whichever was missing first.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirovio.share.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class LeaderboardBannerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final DotsIndicator dotsIndicator;

  private LeaderboardBannerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull DotsIndicator dotsIndicator) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.dotsIndicator = dotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView so the parent, when given, still supplies layout params.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.leaderboard_banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardBannerContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // The id variable always holds the last id searched, so if both children are absent the
    // message names banner_view_pager, not dots_indicator.
    missingId: {
      id = R.id.banner_view_pager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when the children exist.
      return new LeaderboardBannerContainerBinding((ConstraintLayout) rootView, bannerViewPager,
          dotsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
