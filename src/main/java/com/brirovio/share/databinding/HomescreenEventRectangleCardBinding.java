/*
 * Wraps the home-screen rectangular event card: inflate builds the card layout and bind collects
 * the card, image, stats group and the two stats labels into one object. The root is a
 * ConstraintLayout and also serves as subSectionLayout, so both fields refer to the same view.
 * Binding fails with a NullPointerException naming the first required child it cannot find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class HomescreenEventRectangleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView eventCardView;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final Group groupTotalStats;

  @NonNull
  public final ConstraintLayout subSectionLayout;

  @NonNull
  public final TextView tvTotalStatsLabel;

  @NonNull
  public final TextView tvTotalStatsValue;

  private HomescreenEventRectangleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView eventCardView, @NonNull ImageView eventImage,
      @NonNull Group groupTotalStats, @NonNull ConstraintLayout subSectionLayout,
      @NonNull TextView tvTotalStatsLabel, @NonNull TextView tvTotalStatsValue) {
    this.rootView = rootView;
    this.eventCardView = eventCardView;
    this.eventImage = eventImage;
    this.groupTotalStats = groupTotalStats;
    this.subSectionLayout = subSectionLayout;
    this.tvTotalStatsLabel = tvTotalStatsLabel;
    this.tvTotalStatsValue = tvTotalStatsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenEventRectangleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomescreenEventRectangleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the card root rather than parent. Attaching
    // happens afterwards through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.homescreen_event_rectangle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomescreenEventRectangleCardBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and id is updated before each one. If both stats texts were
    // missing, the message would name only tv_total_stats_label.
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

      id = R.id.group_total_stats;
      Group groupTotalStats = ViewBindings.findChildViewById(rootView, id);
      if (groupTotalStats == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is used, and the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout subSectionLayout = (ConstraintLayout) rootView;

      id = R.id.tv_total_stats_label;
      TextView tvTotalStatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStatsLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_stats_value;
      TextView tvTotalStatsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStatsValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, so getRoot and subSectionLayout return the same object.
      return new HomescreenEventRectangleCardBinding((ConstraintLayout) rootView, eventCardView,
          eventImage, groupTotalStats, subSectionLayout, tvTotalStatsLabel, tvTotalStatsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
