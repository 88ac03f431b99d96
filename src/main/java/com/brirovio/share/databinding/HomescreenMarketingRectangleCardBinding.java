/*
 * Wraps the home-screen marketing rectangle card with the same shape as the square event card
 * binding: a card view and image found under the root, plus the root reused as subSectionLayout.
 * Callers inflate or bind once and then reach the views through public fields instead of repeated
 * lookups.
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

public final class HomescreenMarketingRectangleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView eventCardView;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ConstraintLayout subSectionLayout;

  private HomescreenMarketingRectangleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView eventCardView, @NonNull ImageView eventImage,
      @NonNull ConstraintLayout subSectionLayout) {
    this.rootView = rootView;
    this.eventCardView = eventCardView;
    this.eventImage = eventImage;
    this.subSectionLayout = subSectionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenMarketingRectangleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomescreenMarketingRectangleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself and bind sees it. Attaching is done
    // by hand afterwards, and a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.homescreen_marketing_rectangle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomescreenMarketingRectangleCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // event_card_view is checked before event_image, so when both are missing the exception
      // names event_card_view.
      id = R.id.event_card_view;
      CardView eventCardView = ViewBindings.findChildViewById(rootView, id);
      if (eventCardView == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      // Same object as the root, taken by cast, so getRoot and this field can be used
      // interchangeably.
      ConstraintLayout subSectionLayout = (ConstraintLayout) rootView;

      return new HomescreenMarketingRectangleCardBinding((ConstraintLayout) rootView, eventCardView,
          eventImage, subSectionLayout);
    }
    // Resolves the failed id to its resource name so the NullPointerException message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
