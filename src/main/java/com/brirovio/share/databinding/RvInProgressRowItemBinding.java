/*
 * Holds the views of one rv_in_progress_row_item tree, rooted at a ConstraintLayout. The tree has
 * a badge image, a star image, a seek bar and three text views. inflate creates the tree from the
 * layout and passes it to bind, and bind can also take a tree built elsewhere. bind looks up all
 * six children by id in declaration order. The first one that is absent stops it with an exception
 * naming that id, so a returned binding never has an empty field.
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

public final class RvInProgressRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivStar;

  /**
   * This is an AppCompatSeekBar, not a plain ProgressBar, so the layout must declare that class or
   * a subclass under this id.
   */
  @NonNull
  public final AppCompatSeekBar levelProgressBar;

  @NonNull
  public final TextView tvAchievementBadgeDescription;

  @NonNull
  public final TextView tvAchievementBadgeTitle;

  @NonNull
  public final TextView tvInProgressAchievementProgress;

  private RvInProgressRowItemBinding(@NonNull ConstraintLayout rootView,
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
  public static RvInProgressRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvInProgressRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below attaches only when asked, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_in_progress_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvInProgressRowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById returns the first match in child order below the root. If an id appears
      // twice in the tree, the earlier one is bound.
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
      // The generic return type is inferred from this variable. A view of another class under
      // level_progress_bar throws ClassCastException at this assignment rather than giving null.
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

      // This is the last of six lookups, so its id is reported only when the five before it all
      // succeeded.
      id = R.id.tv_in_progress_achievement_progress;
      TextView tvInProgressAchievementProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvInProgressAchievementProgress == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed.
      return new RvInProgressRowItemBinding((ConstraintLayout) rootView, ivBadge, ivStar,
          levelProgressBar, tvAchievementBadgeDescription, tvAchievementBadgeTitle,
          tvInProgressAchievementProgress);
    }
    // Example: if only tv_achievement_badge_title is absent, ivBadge, ivStar, levelProgressBar and
    // tvAchievementBadgeDescription are found first, and the message names
    // tv_achievement_badge_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
