/*
 * Connects the rv_notification_center_row layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id, stops at the first one
 * absent, and passes the views it found to the private constructor. All fields are final and point
 * into the same tree that getRoot returns.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RvNotificationCenterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivNotification;

  @NonNull
  public final CardView notificationCardLayout;

  @NonNull
  public final LinearLayout notificationMainLayout;

  @NonNull
  public final TextView tvNotificationEpochTime;

  @NonNull
  public final TextView tvNotificationText;

  /**
   * Only bind calls this, and only after every view has been found, so no field of an existing
   * binding is null.
   */
  private RvNotificationCenterRowBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivNotification, @NonNull CardView notificationCardLayout,
      @NonNull LinearLayout notificationMainLayout, @NonNull TextView tvNotificationEpochTime,
      @NonNull TextView tvNotificationText) {
    this.rootView = rootView;
    this.ivNotification = ivNotification;
    this.notificationCardLayout = notificationCardLayout;
    this.notificationMainLayout = notificationMainLayout;
    this.tvNotificationEpochTime = tvNotificationEpochTime;
    this.tvNotificationText = tvNotificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvNotificationCenterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvNotificationCenterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching happens separately below, which is why attachToRoot is false here. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.rv_notification_center_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvNotificationCenterRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If both iv_notification and tv_notification_text are absent, the break happens at the first
    // check and the message names iv_notification.
    missingId: {
      id = R.id.iv_notification;
      CircleImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.notification_card_layout;
      CardView notificationCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationCardLayout == null) {
        break missingId;
      }

      // This view is the root itself, not a child, so it needs no lookup. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout notificationMainLayout = (LinearLayout) rootView;

      id = R.id.tv_notification_epoch_time;
      TextView tvNotificationEpochTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationEpochTime == null) {
        break missingId;
      }

      id = R.id.tv_notification_text;
      TextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      return new RvNotificationCenterRowBinding((LinearLayout) rootView, ivNotification,
          notificationCardLayout, notificationMainLayout, tvNotificationEpochTime,
          tvNotificationText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
