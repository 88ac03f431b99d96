/*
 * Holds the views of one inflated rv_charity_overview_profile_row tree: a CardView root, an image
 * and three text views. You can call inflate, which builds the tree from the layout and passes it
 * to bind. You can also call bind directly on a tree built elsewhere. bind looks up each child by
 * id in a fixed order and stops at the first one that is absent, throwing an exception that names
 * that id. So any binding it returns has every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class RvCharityOverviewProfileRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView. bind gets it by casting the root itself, not by an id
   * search, so it is never a separate child view.
   */
  @NonNull
  public final CardView charityOverviewLayout;

  @NonNull
  public final ImageView ivCharityOverview;

  @NonNull
  public final TextView tvCharityOverviewAmount;

  @NonNull
  public final TextView tvCharityOverviewName;

  @NonNull
  public final TextView tvCharityOverviewStarCount;

  private RvCharityOverviewProfileRowBinding(@NonNull CardView rootView,
      @NonNull CardView charityOverviewLayout, @NonNull ImageView ivCharityOverview,
      @NonNull TextView tvCharityOverviewAmount, @NonNull TextView tvCharityOverviewName,
      @NonNull TextView tvCharityOverviewStarCount) {
    this.rootView = rootView;
    this.charityOverviewLayout = charityOverviewLayout;
    this.ivCharityOverview = ivCharityOverview;
    this.tvCharityOverviewAmount = tvCharityOverviewAmount;
    this.tvCharityOverviewName = tvCharityOverviewName;
    this.tvCharityOverviewStarCount = tvCharityOverviewStarCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCharityOverviewProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCharityOverviewProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is left to addView below. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.rv_charity_overview_profile_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCharityOverviewProfileRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast throws ClassCastException when the tree is not rooted at a CardView. The same
      // cast is repeated for the constructor's rootView argument.
      CardView charityOverviewLayout = (CardView) rootView;

      id = R.id.iv_charity_overview;
      ImageView ivCharityOverview = ViewBindings.findChildViewById(rootView, id);
      if (ivCharityOverview == null) {
        break missingId;
      }

      id = R.id.tv_charity_overview_amount;
      TextView tvCharityOverviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityOverviewAmount == null) {
        break missingId;
      }

      id = R.id.tv_charity_overview_name;
      TextView tvCharityOverviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityOverviewName == null) {
        break missingId;
      }

      id = R.id.tv_charity_overview_star_count;
      TextView tvCharityOverviewStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityOverviewStarCount == null) {
        break missingId;
      }

      return new RvCharityOverviewProfileRowBinding((CardView) rootView, charityOverviewLayout,
          ivCharityOverview, tvCharityOverviewAmount, tvCharityOverviewName,
          tvCharityOverviewStarCount);
    }
    // This line is reached only through a break. id then holds the first lookup that returned
    // null. For example, if only tv_charity_overview_name is absent, the image and amount lookups
    // succeed and the message ends in "id/tv_charity_overview_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
