/*
 * Gives typed access to the team_posts_badge layout, a ConstraintLayout root containing a
 * CardView, two ImageViews and two TextViews. inflate builds the view tree from the resource and
 * passes its root to bind, which resolves all five children by ID in a fixed order. Either every
 * field is filled or bind throws, naming the first absent ID.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class TeamPostsBadgeBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView badgeStarImage;

  @NonNull
  public final TextView badgeText1;

  @NonNull
  public final TextView badgeTitleTv;

  @NonNull
  public final CardView mainCard;

  private TeamPostsBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeImage,
      @NonNull ImageView badgeStarImage, @NonNull TextView badgeText1,
      @NonNull TextView badgeTitleTv, @NonNull CardView mainCard) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeStarImage = badgeStarImage;
    this.badgeText1 = badgeText1;
    this.badgeTitleTv = badgeTitleTv;
    this.mainCard = mainCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPostsBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamPostsBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflation use the parent's layout params without
    // adding the view; adding happens below.
    View root = inflater.inflate(R.layout.team_posts_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPostsBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so the exit path knows which view was missing; with
      // badge_star_image and main_card both absent, the checks stop at badge_star_image and that
      // name is reported.
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_star_image;
      ImageView badgeStarImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeStarImage == null) {
        break missingId;
      }

      id = R.id.badge_text_1;
      TextView badgeText1 = ViewBindings.findChildViewById(rootView, id);
      if (badgeText1 == null) {
        break missingId;
      }

      id = R.id.badge_title_tv;
      TextView badgeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTitleTv == null) {
        break missingId;
      }

      id = R.id.main_card;
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TeamPostsBadgeBinding((ConstraintLayout) rootView, badgeImage, badgeStarImage,
          badgeText1, badgeTitleTv, mainCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
