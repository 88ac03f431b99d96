/*
 * Wraps a device row layout: a LinearLayout root, also exposed as llDevice, with name and address
 * text views. bind takes the root by cast and finds the two texts beneath it. It throws a
 * NullPointerException that names the first one missing.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class ItemWatchBtDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private ItemWatchBtDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDevice,
      @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llDevice = llDevice;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchBtDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchBtDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row itself for bind. With attachToParent true, a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.item_watch_bt_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchBtDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llDevice is the root, not a child, so it has no lookup or null check. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llDevice = (LinearLayout) rootView;

      // tv_address is checked before tv_name, so if both are missing id still names tv_address
      // when the block is left.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemWatchBtDeviceBinding((LinearLayout) rootView, llDevice, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
