/*
 * Binds the options bottom sheet layout to typed fields: a LinearLayout root containing a continue
 * button, a NestedScrollView, a LinearLayout of options and a title. inflate builds the view tree
 * from the layout and hands it to bind. bind checks the four children by id in declaration order
 * and constructs the holder only once each is found. A missing child stops the lookup and surfaces
 * as a NullPointerException carrying the resource name of that id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class BottomSheetOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final NestedScrollView nsvOptions;

  @NonNull
  public final LinearLayout rgOptions;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull NestedScrollView nsvOptions,
      @NonNull LinearLayout rgOptions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.nsvOptions = nsvOptions;
    this.rgOptions = rgOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent separately, so passing attachToParent as
    // true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.nsv_options;
      NestedScrollView nsvOptions = ViewBindings.findChildViewById(rootView, id);
      if (nsvOptions == null) {
        break missingId;
      }

      id = R.id.rg_options;
      // rgOptions is matched anywhere under the root, so it may sit inside nsvOptions; the lookup
      // does not require it to be a direct child.
      LinearLayout rgOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgOptions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetOptionsBinding((LinearLayout) rootView, btnContinue, nsvOptions,
          rgOptions, tvTitle);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
