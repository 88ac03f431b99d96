/*
 * Binds the rv_achievements_row_item layout to two image views and two text views under a
 * ConstraintLayout root. Either inflate overload ends in bind, which finds the four children by ID
 * in a fixed order. bind throws a NullPointerException naming the first child not found, so a
 * returned binding never holds a null field.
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

import com.brirovio.share.R;

public final class RvAchievementsRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAchievements;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvAcheivementsTitle;

  @NonNull
  public final TextView tvBadgeCount;

  private RvAchievementsRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAchievements, @NonNull ImageView ivStar,
      @NonNull TextView tvAcheivementsTitle, @NonNull TextView tvBadgeCount) {
    this.rootView = rootView;
    this.ivAchievements = ivAchievements;
    this.ivStar = ivStar;
    this.tvAcheivementsTitle = tvAcheivementsTitle;
    this.tvBadgeCount = tvBadgeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAchievementsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAchievementsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout parameters for it. The attach step is separate, and
    // with attachToParent true a null parent is not allowed.
    View root = inflater.inflate(R.layout.rv_achievements_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAchievementsRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves the failing ID in id. For example, a
    // layout lacking iv_star passes the iv_achievements lookup, stops at iv_star, and reports that
    // name.
    missingId: {
      id = R.id.iv_achievements;
      ImageView ivAchievements = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievements == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_acheivements_title;
      TextView tvAcheivementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcheivementsTitle == null) {
        break missingId;
      }

      id = R.id.tv_badge_count;
      TextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // after all four lookups succeed.
      return new RvAchievementsRowItemBinding((ConstraintLayout) rootView, ivAchievements, ivStar,
          tvAcheivementsTitle, tvBadgeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
