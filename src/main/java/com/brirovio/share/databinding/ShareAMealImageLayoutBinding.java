/*
 * Wraps one inflated share_a_meal_image_layout view tree and exposes its eleven typed children as
 * fields. Both inflate overloads create the views and hand the root to bind. bind looks up each
 * required child in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. Otherwise it builds the instance through the private
 * constructor. The instance is also produced by SmcCardBinding.bind for a nested layout, so a
 * failure here can surface while a card is being bound.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class ShareAMealImageLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object that bind stores in smcSwipeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bachaPlate;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView poweredByTv;

  @NonNull
  public final TextView shareAMealDesc;

  @NonNull
  public final TextView shareAMealTotalMeals;

  @NonNull
  public final LinearLayout shareAMealTotalMealsLayout;

  @NonNull
  public final TextView shareCode;

  @NonNull
  public final LinearLayout shareCodeLayout;

  /**
   * Not searched for; it is the root view cast to LinearLayout, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout smcSwipeLayout;

  @NonNull
  public final TextView smcTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so bind is the only source of instances; every argument has passed a null check or is
   * the root itself.
   */
  private ShareAMealImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bachaPlate, @NonNull TextView close, @NonNull TextView poweredByTv,
      @NonNull TextView shareAMealDesc, @NonNull TextView shareAMealTotalMeals,
      @NonNull LinearLayout shareAMealTotalMealsLayout, @NonNull TextView shareCode,
      @NonNull LinearLayout shareCodeLayout, @NonNull LinearLayout smcSwipeLayout,
      @NonNull TextView smcTitle, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.bachaPlate = bachaPlate;
    this.close = close;
    this.poweredByTv = poweredByTv;
    this.shareAMealDesc = shareAMealDesc;
    this.shareAMealTotalMeals = shareAMealTotalMeals;
    this.shareAMealTotalMealsLayout = shareAMealTotalMealsLayout;
    this.shareCode = shareCode;
    this.shareCodeLayout = shareCodeLayout;
    this.smcSwipeLayout = smcSwipeLayout;
    this.smcTitle = smcTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAMealImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params but does the attaching itself, so attachToParent
   * true with a null parent throws from addView.
   */
  @NonNull
  public static ShareAMealImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_a_meal_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree has these ids, whether it came from inflate or from an outer
   * binding.
   */
  @NonNull
  public static ShareAMealImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On break the last id assigned names the missing view, so the lookup order decides which id
    // the message reports when several are absent.
    missingId: {
      id = R.id.bacha_plate;
      ImageView bachaPlate = ViewBindings.findChildViewById(rootView, id);
      if (bachaPlate == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.powered_by_tv;
      TextView poweredByTv = ViewBindings.findChildViewById(rootView, id);
      if (poweredByTv == null) {
        break missingId;
      }

      id = R.id.share_a_meal_desc;
      TextView shareAMealDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareAMealDesc == null) {
        break missingId;
      }

      id = R.id.share_a_meal_total_meals;
      TextView shareAMealTotalMeals = ViewBindings.findChildViewById(rootView, id);
      if (shareAMealTotalMeals == null) {
        break missingId;
      }

      id = R.id.share_a_meal_total_meals_layout;
      LinearLayout shareAMealTotalMealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAMealTotalMealsLayout == null) {
        break missingId;
      }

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

      // Placed after eight lookups, so a missing earlier child is reported first; a root that is
      // not a LinearLayout but has all eight children fails here with ClassCastException.
      LinearLayout smcSwipeLayout = (LinearLayout) rootView;

      id = R.id.smc_title;
      TextView smcTitle = ViewBindings.findChildViewById(rootView, id);
      if (smcTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and through smcSwipeLayout, so
      // both refer to one view.
      return new ShareAMealImageLayoutBinding((LinearLayout) rootView, bachaPlate, close,
          poweredByTv, shareAMealDesc, shareAMealTotalMeals, shareAMealTotalMealsLayout, shareCode,
          shareCodeLayout, smcSwipeLayout, smcTitle, titleLayout);
    }
    // For example, if close is missing, id still holds R.id.close and the message ends with a name
    // of the form package:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
