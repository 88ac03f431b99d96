/*
 * Wraps the banner image layout, exposing a card container and the image inside it next to the
 * root. inflate builds the tree and passes it to bind. bind looks up both required views in order
 * and returns the holder, or throws naming the first id not found.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class BannerImageContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView containerBanner;

  @NonNull
  public final ImageView ivBanner;

  private BannerImageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerBanner, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.containerBanner = containerBanner;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is manual below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // container_banner is looked up first, so if both views are missing the error names it and
      // not iv_banner.
      id = R.id.container_banner;
      CardView containerBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root that is not a ConstraintLayout
      // throws ClassCastException even when both children exist.
      return new BannerImageContainerBinding((ConstraintLayout) rootView, containerBanner, ivBanner
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
