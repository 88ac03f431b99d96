/*
 * Binds the fragment_share_n_feed layout: a LinearLayout root and seven id'd descendants, among
 * them a ViewPager and a second LinearLayout used as a container. inflate creates the tree and
 * passes its root to bind. bind searches for each view in field order and stores them all in a
 * final, immutable binding. The first id it cannot find is reported in a NullPointerException
 * instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brirovio.share.R;

public final class FragmentShareNFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A LinearLayout exposed as a container, so callers can add or remove children on it directly.
   */
  @NonNull
  public final LinearLayout dotIndicator;

  @NonNull
  public final TextView poweredByTv;

  @NonNull
  public final TextView shareCode;

  @NonNull
  public final LinearLayout shareCodeLayout;

  @NonNull
  public final ImageView smcLeaderboard;

  /**
   * Exposed as the support ViewPager class; an adapter or page listener must be set on it by the
   * caller.
   */
  @NonNull
  public final ViewPager smcViewpager;

  private FragmentShareNFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout dotIndicator, @NonNull TextView poweredByTv,
      @NonNull TextView shareCode, @NonNull LinearLayout shareCodeLayout,
      @NonNull ImageView smcLeaderboard, @NonNull ViewPager smcViewpager) {
    this.rootView = rootView;
    this.back = back;
    this.dotIndicator = dotIndicator;
    this.poweredByTv = poweredByTv;
    this.shareCode = shareCode;
    this.shareCodeLayout = shareCodeLayout;
    this.smcLeaderboard = smcLeaderboard;
    this.smcViewpager = smcViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareNFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareNFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns the layout root; parent, when given, still provides the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_share_n_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareNFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // The search covers the root's descendants, so these views may sit at any depth inside the
      // layout.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      LinearLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.powered_by_tv;
      TextView poweredByTv = ViewBindings.findChildViewById(rootView, id);
      if (poweredByTv == null) {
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

      id = R.id.smc_leaderboard;
      ImageView smcLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (smcLeaderboard == null) {
        break missingId;
      }

      id = R.id.smc_viewpager;
      ViewPager smcViewpager = ViewBindings.findChildViewById(rootView, id);
      if (smcViewpager == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout's root to be a LinearLayout.
      return new FragmentShareNFeedBinding((LinearLayout) rootView, back, dotIndicator,
          poweredByTv, shareCode, shareCodeLayout, smcLeaderboard, smcViewpager);
    }
    // Resolves the last id set before the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
