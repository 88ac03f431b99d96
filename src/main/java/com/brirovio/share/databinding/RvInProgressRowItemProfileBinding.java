/*
 * Holds the views of one rv_in_progress_row_item_profile tree, rooted at a ConstraintLayout. It
 * declares the same six child fields, ids, lookup order and error handling as
 * RvInProgressRowItemBinding, and differs only in the layout resource that inflate reads. inflate
 * creates the tree from that layout and passes it to bind. bind finds each child by id and stops
 * at the first one that is absent, throwing an exception that names it, so any returned binding
 * holds every view.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class RvInProgressRowItemProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivStar;

  /**
   * This must be an AppCompatSeekBar or a subclass, since the lookup result is assigned to that
   * type.
   */
  @NonNull
  public final AppCompatSeekBar levelProgressBar;

  @NonNull
  public final TextView tvAchievementBadgeDescription;

  @NonNull
  public final TextView tvAchievementBadgeTitle;

  @NonNull
  public final TextView tvInProgressAchievementProgress;

  private RvInProgressRowItemProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadge, @NonNull ImageView ivStar,
      @NonNull AppCompatSeekBar levelProgressBar,
      @NonNull TextView tvAchievementBadgeDescription, @NonNull TextView tvAchievementBadgeTitle,
      @NonNull TextView tvInProgressAchievementProgress) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivStar = ivStar;
    this.levelProgressBar = levelProgressBar;
    this.tvAchievementBadgeDescription = tvAchievementBadgeDescription;
    this.tvAchievementBadgeTitle = tvAchievementBadgeTitle;
    this.tvInProgressAchievementProgress = tvInProgressAchievementProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvInProgressRowItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, producing an unattached tree without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvInProgressRowItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout resource is the only difference from RvInProgressRowItemBinding's inflate. A
    // layout that lacks any of the six ids fails in bind, not here.
    View root = inflater.inflate(R.layout.rv_in_progress_row_item_profile, parent, false);
    // addView is the only attach step, because inflation used attachToRoot false. attachToParent
    // true therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvInProgressRowItemProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The search covers descendants only. An id placed on the root ConstraintLayout would not be
      // found and would be reported as missing.
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.level_progress_bar;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // because the generic type is inferred from the variable.
      AppCompatSeekBar levelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_achievement_badge_description;
      TextView tvAchievementBadgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementBadgeDescription == null) {
        break missingId;
      }

      id = R.id.tv_achievement_badge_title;
      TextView tvAchievementBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementBadgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_in_progress_achievement_progress;
      TextView tvInProgressAchievementProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvInProgressAchievementProgress == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after all six lookups return non-null.
      return new RvInProgressRowItemProfileBinding((ConstraintLayout) rootView, ivBadge, ivStar,
          levelProgressBar, tvAchievementBadgeDescription, tvAchievementBadgeTitle,
          tvInProgressAchievementProgress);
    }
    // id still holds the lookup that failed. For example, a missing
    // tv_in_progress_achievement_progress gives a message ending in
    // "id/tv_in_progress_achievement_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
