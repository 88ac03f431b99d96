/*
 * Binds the dialog_smc layout. bind finds a CardView, the dialog_layout_main LinearLayout, an
 * image container, the share code TextView and its LinearLayout, and also exposes the LinearLayout
 * root as mainLayout. The container view is wrapped by ShareAMealImageLayoutBinding.bind, so its
 * inner views are reached through that nested object. The first missing id stops bind with a
 * NullPointerException naming it; otherwise the private constructor stores each reference once.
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

public final class DialogSmcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dialogLayoutMain;

  /**
   * The same object as rootView, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ShareAMealImageLayoutBinding shareAMealImageContainer;

  @NonNull
  public final TextView shareCode;

  @NonNull
  public final LinearLayout shareCodeLayout;

  private DialogSmcBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout dialogLayoutMain, @NonNull LinearLayout mainLayout,
      @NonNull ShareAMealImageLayoutBinding shareAMealImageContainer, @NonNull TextView shareCode,
      @NonNull LinearLayout shareCodeLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dialogLayoutMain = dialogLayoutMain;
    this.mainLayout = mainLayout;
    this.shareAMealImageContainer = shareAMealImageContainer;
    this.shareCode = shareCode;
    this.shareCodeLayout = shareCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_smc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmcBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dialog_layout_main;
      LinearLayout dialogLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutMain == null) {
        break missingId;
      }

      // A cast of the root, so it needs no null check and id is left unchanged. A root of another
      // type throws ClassCastException here, before the later lookups run.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.share_a_meal_image_container;
      // Fetched as a plain View and null-checked, so the nested bind only receives an existing
      // view.
      View shareAMealImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareAMealImageContainer == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught and reach this method's caller.
      ShareAMealImageLayoutBinding binding_shareAMealImageContainer = ShareAMealImageLayoutBinding.bind(shareAMealImageContainer);

      id = R.id.share_code;
      TextView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      id = R.id.share_code_layout;
      LinearLayout shareCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeLayout == null) {
        break missingId;
      }

      return new DialogSmcBinding((LinearLayout) rootView, cardView, dialogLayoutMain, mainLayout,
          binding_shareAMealImageContainer, shareCode, shareCodeLayout);
    }
    // id names the step that failed. For example, if share_code is missing after the image
    // container was found, the message names share_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
