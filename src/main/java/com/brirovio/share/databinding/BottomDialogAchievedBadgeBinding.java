/*
 * Wraps the achieved-badge bottom dialog layout: badge image, stars, background, title texts,
 * amount raised, a tell-your-friends row and a nested sharable container. inflate builds the tree
 * and hands it to bind. bind checks the nine required children in order and returns a holder with
 * every field set, or throws with the first missing id's resource name. The sharable container is
 * a child found by id, separate from the root, which is reached only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class BottomDialogAchievedBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeEarnedTv;

  @NonNull
  public final LinearLayout btnTellYourFriends;

  @NonNull
  public final ImageView ivAchievedBadgeBg;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivStars;

  /**
   * This ConstraintLayout sits under the root and is distinct from rootView despite sharing its
   * type; getRoot returns the outer one.
   */
  @NonNull
  public final ConstraintLayout sharableContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBadgeAmountRaised;

  @NonNull
  public final TextView tvBadgeTitle;

  /**
   * Only bind calls this, after all nine lookups succeed.
   */
  private BottomDialogAchievedBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeEarnedTv, @NonNull LinearLayout btnTellYourFriends,
      @NonNull ImageView ivAchievedBadgeBg, @NonNull ImageView ivBadge, @NonNull ImageView ivStars,
      @NonNull ConstraintLayout sharableContainer, @NonNull TextView title,
      @NonNull TextView tvBadgeAmountRaised, @NonNull TextView tvBadgeTitle) {
    this.rootView = rootView;
    this.badgeEarnedTv = badgeEarnedTv;
    this.btnTellYourFriends = btnTellYourFriends;
    this.ivAchievedBadgeBg = ivAchievedBadgeBg;
    this.ivBadge = ivBadge;
    this.ivStars = ivStars;
    this.sharableContainer = sharableContainer;
    this.title = title;
    this.tvBadgeAmountRaised = tvBadgeAmountRaised;
    this.tvBadgeTitle = tvBadgeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAchievedBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no layout params, since there is no
    // container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAchievedBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_achieved_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAchievedBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow constructor argument order, and the block exits at the first null. With
      // badge_earned_tv and tv_badge_title both missing, only badge_earned_tv is named in the
      // error.
      id = R.id.badge_earned_tv;
      TextView badgeEarnedTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeEarnedTv == null) {
        break missingId;
      }

      id = R.id.btn_tell_your_friends;
      LinearLayout btnTellYourFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnTellYourFriends == null) {
        break missingId;
      }

      id = R.id.iv_achieved_badge_bg;
      ImageView ivAchievedBadgeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievedBadgeBg == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_stars;
      ImageView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.sharable_container;
      // This is found by searching beneath the root, so it is always a descendant and never the
      // root object itself.
      ConstraintLayout sharableContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharableContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_badge_amount_raised;
      TextView tvBadgeAmountRaised = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeAmountRaised == null) {
        break missingId;
      }

      id = R.id.tv_badge_title;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after every child was found.
      return new BottomDialogAchievedBadgeBinding((ConstraintLayout) rootView, badgeEarnedTv,
          btnTellYourFriends, ivAchievedBadgeBg, ivBadge, ivStars, sharableContainer, title,
          tvBadgeAmountRaised, tvBadgeTitle);
    }
    // Reached only through a break; id holds the failed lookup, and getResourceName gives it in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
