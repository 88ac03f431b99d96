/*
 * Wraps the home-screen square event card, holding its card view, image and root layout. bind
 * finds the two children under the root and reuses the root as subSectionLayout. Both inflate
 * overloads end in bind, so every instance passes the same checks.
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

public final class HomescreenEventSquareCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView eventCardView;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ConstraintLayout subSectionLayout;

  private HomescreenEventSquareCardBinding(@NonNull ConstraintLayout rootView,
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
  public static HomescreenEventSquareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomescreenEventSquareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the card root. addView then attaches it
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.homescreen_event_square_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomescreenEventSquareCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and a break leaves it pointing at the missing view.
    // For example, a missing event_image leaves id as R.id.event_image for the message below.
    int id;
    missingId: {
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

      // The root doubles as subSectionLayout, so there is nothing to look up. A root of another
      // type fails this cast with ClassCastException instead of the missing-view error.
      ConstraintLayout subSectionLayout = (ConstraintLayout) rootView;

      return new HomescreenEventSquareCardBinding((ConstraintLayout) rootView, eventCardView,
          eventImage, subSectionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
