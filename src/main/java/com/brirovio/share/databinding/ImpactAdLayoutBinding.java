/*
 * Wraps the impact ad layout, exposing its call-to-action card, ad image and call-to-action text.
 * inflate creates the views and hands them to bind, which finds each required child under the
 * ConstraintLayout root. The binding is built only when all three exist, so the public fields are
 * never null.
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

public final class ImpactAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adCtaButton;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView ctaText;

  private ImpactAdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adCtaButton,
      @NonNull ImageView adImage, @NonNull TextView ctaText) {
    this.rootView = rootView;
    this.adCtaButton = adCtaButton;
    this.adImage = adImage;
    this.ctaText = ctaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpactAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpactAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the ad root for bind. Attaching afterwards
    // with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.impact_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpactAdLayoutBinding bind(@NonNull View rootView) {
    // Checks run adCtaButton, then adImage, then ctaText, and id keeps the one being checked. A
    // layout lacking adImage and ctaText therefore reports adImage.
    int id;
    missingId: {
      id = R.id.adCtaButton;
      CardView adCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (adCtaButton == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ctaText;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      // The root is cast without checking, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ImpactAdLayoutBinding((ConstraintLayout) rootView, adCtaButton, adImage, ctaText);
    }
    // getResourceName turns the numeric id into its full resource name for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
