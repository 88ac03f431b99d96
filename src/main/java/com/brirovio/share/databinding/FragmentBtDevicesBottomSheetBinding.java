/*
 * Binds the devices bottom-sheet layout: a LinearLayout root containing a required RecyclerView
 * and a required TextView. inflate builds the tree and passes its root to bind. bind finds both
 * children by ID before creating the instance, and otherwise throws naming the missing one.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentBtDevicesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvEnterWeight;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private FragmentBtDevicesBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDevices, @NonNull TextView tvEnterWeight) {
    this.rootView = rootView;
    this.rvDevices = rvDevices;
    this.tvEnterWeight = tvEnterWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtDevicesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtDevicesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params without attaching;
    // attaching is done below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bt_devices_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtDevicesBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // rv_devices is checked before tv_enterWeight, so when both are missing only rv_devices
    // appears in the exception.
    missingId: {
      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_enterWeight;
      TextView tvEnterWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterWeight == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new FragmentBtDevicesBottomSheetBinding((LinearLayout) rootView, rvDevices,
          tvEnterWeight);
    }
    // Reached only via break. The numeric ID is resolved to its resource name so the message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
