/*
 * Gives typed access to three views in the fragment_share_n_feed_2 layout, whose root is a
 * LinearLayout. Both inflate overloads delegate to bind. bind looks up each view by id and either
 * returns a complete binding or throws a NullPointerException naming the missing id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentShareNFeed2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView smc2Icon3;

  @NonNull
  public final TextView smc2Text3;

  @NonNull
  public final ImageView smcIcon2;

  private FragmentShareNFeed2Binding(@NonNull LinearLayout rootView, @NonNull ImageView smc2Icon3,
      @NonNull TextView smc2Text3, @NonNull ImageView smcIcon2) {
    this.rootView = rootView;
    this.smc2Icon3 = smc2Icon3;
    this.smc2Text3 = smc2Text3;
    this.smcIcon2 = smcIcon2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareNFeed2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareNFeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the root view, not the parent, comes back;
    // attaching, when requested, follows as a separate addView.
    View root = inflater.inflate(R.layout.fragment_share_n_feed_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareNFeed2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.smc_2_icon_3;
      ImageView smc2Icon3 = ViewBindings.findChildViewById(rootView, id);
      if (smc2Icon3 == null) {
        break missingId;
      }

      id = R.id.smc_2_text_3;
      TextView smc2Text3 = ViewBindings.findChildViewById(rootView, id);
      if (smc2Text3 == null) {
        break missingId;
      }

      id = R.id.smc_icon_2;
      ImageView smcIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (smcIcon2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException even though
      // all three views were found.
      return new FragmentShareNFeed2Binding((LinearLayout) rootView, smc2Icon3, smc2Text3, smcIcon2);
    }
    // Only reached through a break, so id names the first of smc_2_icon_3, smc_2_text_3 and
    // smc_icon_2 that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
