/*
 * Binds the fragment_watch_notifications layout to seven typed fields plus a ConstraintLayout
 * root. The inflate overloads create the view tree and delegate to bind, which looks up each ID in
 * turn and builds the instance only if all seven are found. Otherwise it throws
 * NullPointerException carrying the resource name of the first ID that is missing.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class FragmentWatchNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CardView cvNotifications;

  @NonNull
  public final RecyclerView rvInstalledApps;

  /**
   * Typed as SwitchCompat, so the layout must use that class or a subclass for switch_noti.
   */
  @NonNull
  public final SwitchCompat switchNoti;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvNotificationsDesc;

  /**
   * Typed as plain View, so whatever view class the layout uses for view_disable satisfies the
   * lookup without a cast failure.
   */
  @NonNull
  public final View viewDisable;

  private FragmentWatchNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CardView cvNotifications,
      @NonNull RecyclerView rvInstalledApps, @NonNull SwitchCompat switchNoti,
      @NonNull TextView tvNotifications, @NonNull TextView tvNotificationsDesc,
      @NonNull View viewDisable) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cvNotifications = cvNotifications;
    this.rvInstalledApps = rvInstalledApps;
    this.switchNoti = switchNoti;
    this.tvNotifications = tvNotifications;
    this.tvNotificationsDesc = tvNotificationsDesc;
    this.viewDisable = viewDisable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below so that bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_watch_notifications, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; the first missing view breaks out and is reported.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cv_notifications;
      CardView cvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cvNotifications == null) {
        break missingId;
      }

      // Resource IDs are matched by exact name, mixed case included, so rv_installedApps and
      // tv_notificationsDesc must be spelled this way in the layout.
      id = R.id.rv_installedApps;
      RecyclerView rvInstalledApps = ViewBindings.findChildViewById(rootView, id);
      if (rvInstalledApps == null) {
        break missingId;
      }

      id = R.id.switch_noti;
      SwitchCompat switchNoti = ViewBindings.findChildViewById(rootView, id);
      if (switchNoti == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_notificationsDesc;
      TextView tvNotificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsDesc == null) {
        break missingId;
      }

      id = R.id.view_disable;
      View viewDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewDisable == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentWatchNotificationsBinding((ConstraintLayout) rootView, btnSave,
          cvNotifications, rvInstalledApps, switchNoti, tvNotifications, tvNotificationsDesc,
          viewDisable);
    }
    // For example, if btn_save and cv_notifications are found but rv_installedApps is not, id
    // holds R.id.rv_installedApps and the message ends with id/rv_installedApps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
