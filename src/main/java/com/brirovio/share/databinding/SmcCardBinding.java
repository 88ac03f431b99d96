/*
 * Wraps one inflated smc_card view tree, pairing a card view and a share code row with a nested
 * ShareAMealImageLayoutBinding for an included sub-layout. bind finds the card view, then the
 * sub-layout's root, binds that root through ShareAMealImageLayoutBinding.bind, and finally finds
 * the share code views. A missing view at either level throws a NullPointerException naming it.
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

public final class SmcCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A whole binding rather than a view; its getRoot is the share_a_meal_layout view found inside
   * this card.
   */
  @NonNull
  public final ShareAMealImageLayoutBinding shareAMealLayout;

  @NonNull
  public final TextView shareCode;

  @NonNull
  public final LinearLayout shareCodeLayout;

  private SmcCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ShareAMealImageLayoutBinding shareAMealLayout, @NonNull TextView shareCode,
      @NonNull LinearLayout shareCodeLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.shareAMealLayout = shareAMealLayout;
    this.shareCode = shareCode;
    this.shareCodeLayout = shareCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView, not by the inflater, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static SmcCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.smc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmcCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.share_a_meal_layout;
      // Fetched as a plain View because only the nested bind below needs its children.
      View shareAMealLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAMealLayout == null) {
        break missingId;
      }
      // Can throw on its own, with the nested layout's missing id or a ClassCastException if that
      // view is not a LinearLayout; the card's remaining lookups are then skipped.
      ShareAMealImageLayoutBinding binding_shareAMealLayout = ShareAMealImageLayoutBinding.bind(shareAMealLayout);

      // Searches the card's whole subtree, which also holds the nested layout and its own
      // share_code child, so which match comes back depends on child order.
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

      return new SmcCardBinding((LinearLayout) rootView, cardView, binding_shareAMealLayout,
          shareCode, shareCodeLayout);
    }
    // id names the card-level lookup that failed; failures inside the nested bind throw from there
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
