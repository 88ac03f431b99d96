/*
 * Binds the dialog_share_a_meal_challenge layout, whose LinearLayout root must hold a share_code
 * TextView and a share_code_layout LinearLayout. inflate builds the tree, and bind checks both
 * views in that order. It creates the holder only when both exist and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class DialogShareAMealChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareCode;

  @NonNull
  public final LinearLayout shareCodeLayout;

  private DialogShareAMealChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shareCode, @NonNull LinearLayout shareCodeLayout) {
    this.rootView = rootView;
    this.shareCode = shareCode;
    this.shareCodeLayout = shareCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAMealChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAMealChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so parent only shapes layout params. attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_share_a_meal_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAMealChallengeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.share_code;
      TextView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      // This view is checked second, so if both ids are missing the message names share_code.
      id = R.id.share_code_layout;
      LinearLayout shareCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogShareAMealChallengeBinding((LinearLayout) rootView, shareCode,
          shareCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
