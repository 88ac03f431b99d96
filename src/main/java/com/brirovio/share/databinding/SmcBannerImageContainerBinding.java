/*
 * Wraps one inflated smc_banner_image_container view tree and exposes its banner image, share code
 * text and share code row as fields. The inflate overloads create the tree and pass its root to
 * bind. bind requires all three children and builds the instance, or throws a NullPointerException
 * naming the first one not found.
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

public final class SmcBannerImageContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final TextView shareCode;

  @NonNull
  public final LinearLayout shareCodeLayout;

  /**
   * Private, so instances come only from bind, after each child has been found.
   */
  private SmcBannerImageContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImg, @NonNull TextView shareCode,
      @NonNull LinearLayout shareCodeLayout) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.shareCode = shareCode;
    this.shareCodeLayout = shareCodeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmcBannerImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and then calls addView itself when asked, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static SmcBannerImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smc_banner_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmcBannerImageContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order banner_img, share_code, share_code_layout, and id is updated before
    // each, which lets the exception name the exact missing view.
    missingId: {
      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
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

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // RelativeLayout is reported as ClassCastException only when every child is present.
      return new SmcBannerImageContainerBinding((RelativeLayout) rootView, bannerImg, shareCode,
          shareCodeLayout);
    }
    // Only reached by break, with id still set to the failed lookup's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
