/*
 * Holds the views of one rv_charity_overview_title_pager_item tree, rooted at a ConstraintLayout.
 * The tree contains a card, a title image and two title text views. inflate creates the tree and
 * always ends in bind, which finds the four children by id in order. A missing child stops bind
 * with an exception that carries the first missing id's resource name, so callers never receive a
 * binding with an empty field.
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

public final class RvCharityOverviewTitlePagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child card found by id under the ConstraintLayout root, not the root itself.
   */
  @NonNull
  public final CardView cardViewProfileAchievements;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private RvCharityOverviewTitlePagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewProfileAchievements, @NonNull ImageView ivTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.cardViewProfileAchievements = cardViewProfileAchievements;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCharityOverviewTitlePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached tree without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCharityOverviewTitlePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The optional addView below does that, and a null parent
    // combined with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.rv_charity_overview_title_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCharityOverviewTitlePagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The card is looked up first, so when several ids are absent the exception reports
      // card_view_profile_achievements.
      id = R.id.card_view_profile_achievements;
      CardView cardViewProfileAchievements = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileAchievements == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is a ViewGroup of another class.
      return new RvCharityOverviewTitlePagerItemBinding((ConstraintLayout) rootView,
          cardViewProfileAchievements, ivTitle, tvTitle, tvTitleDesc);
    }
    // Only breaks from the labelled block reach this point. The successful path returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
