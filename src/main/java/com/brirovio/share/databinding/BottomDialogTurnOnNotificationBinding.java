/*
 * Wraps the turn-on-notification bottom dialog layout: a button, an icon, a description text and
 * left and right guidelines. inflate builds the tree and hands it to bind. bind checks the five
 * required children in order and returns a holder with every field set, or throws naming the first
 * id it could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class BottomDialogTurnOnNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTurnOnNotification;

  /**
   * Both guidelines are required fields, so deleting either one from the layout makes bind throw
   * even though they hold no content.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView tvTurnOnNotificationDesc;

  private BottomDialogTurnOnNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTurnOnNotification, @NonNull Guideline leftGuideline,
      @NonNull ImageView notificationIcon, @NonNull Guideline rightGuideline,
      @NonNull TextView tvTurnOnNotificationDesc) {
    this.rootView = rootView;
    this.btnTurnOnNotification = btnTurnOnNotification;
    this.leftGuideline = leftGuideline;
    this.notificationIcon = notificationIcon;
    this.rightGuideline = rightGuideline;
    this.tvTurnOnNotificationDesc = tvTurnOnNotificationDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogTurnOnNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no layout params, because there is
    // no container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogTurnOnNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_turn_on_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogTurnOnNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first null ends the block. With btn_turn_on_notification and
      // tv_turn_on_notification_desc both absent, the error names only btn_turn_on_notification.
      id = R.id.btn_turn_on_notification;
      MaterialButton btnTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.tv_turn_on_notification_desc;
      TextView tvTurnOnNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOnNotificationDesc == null) {
        break missingId;
      }

      return new BottomDialogTurnOnNotificationBinding((ConstraintLayout) rootView,
          btnTurnOnNotification, leftGuideline, notificationIcon, rightGuideline,
          tvTurnOnNotificationDesc);
    }
    // Reached only after a break. For example, a missing description text gives a message ending
    // in id/tv_turn_on_notification_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
