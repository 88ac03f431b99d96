/*
 * Wraps one row of the installed-apps list: a selection checkbox, app icon and app name under a
 * ConstraintLayout root. inflate creates the row and calls bind, which resolves each child by id
 * and throws a NullPointerException naming the first one absent. Callers can then use the public
 * fields without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.brirovio.share.R;

public final class InstalledAppsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSelected;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  private InstalledAppsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbSelected, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstalledAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstalledAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes inflate return the row instead of parent, which is what bind must
    // receive. The row is attached afterwards only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.installed_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstalledAppsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cb_selected is looked up first, then iv_appIcon, then tv_appName. Because id is reassigned
      // before each lookup, the message reports the earliest one missing.
      id = R.id.cb_selected;
      MaterialCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.iv_appIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root cast assumes the row layout's top view is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new InstalledAppsItemBinding((ConstraintLayout) rootView, cbSelected, ivAppIcon,
          tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
