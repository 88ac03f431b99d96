/*
 * Binds the rv_teams_list_row layout, whose root is a CardView: inflate builds it, and bind
 * collects six children, namely two ImageViews, a ConstraintLayout and three TextViews. The root
 * is cast up front and kept as both the private root and cardLayout. Lookups run in field order,
 * and the first missing one stops bind with a NullPointerException carrying that view's resource
 * name.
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

public final class RvTeamsListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView that getRoot() returns, not to a separate child.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView teamCategoryTv;

  @NonNull
  public final ImageView teamImage;

  @NonNull
  public final ConstraintLayout teamLayout;

  @NonNull
  public final TextView teamNameTv;

  @NonNull
  public final TextView teamSizeTv;

  private RvTeamsListRowBinding(@NonNull CardView rootView, @NonNull CardView cardLayout,
      @NonNull ImageView icon, @NonNull TextView teamCategoryTv, @NonNull ImageView teamImage,
      @NonNull ConstraintLayout teamLayout, @NonNull TextView teamNameTv,
      @NonNull TextView teamSizeTv) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.icon = icon;
    this.teamCategoryTv = teamCategoryTv;
    this.teamImage = teamImage;
    this.teamLayout = teamLayout;
    this.teamNameTv = teamNameTv;
    this.teamSizeTv = teamSizeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTeamsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTeamsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater returns the card itself; adding it to parent is left to the check
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_teams_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTeamsListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before id is first assigned, so a root that is not a CardView fails with
      // ClassCastException before any lookup.
      CardView cardLayout = (CardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.team_category_tv;
      TextView teamCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (teamCategoryTv == null) {
        break missingId;
      }

      // team_image and team_name_tv are also ids in the team posts header layout; the search here
      // covers only this row's descendants, so it finds only this row's views.
      id = R.id.team_image;
      ImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.team_layout;
      ConstraintLayout teamLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLayout == null) {
        break missingId;
      }

      id = R.id.team_name_tv;
      TextView teamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      id = R.id.team_size_tv;
      TextView teamSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (teamSizeTv == null) {
        break missingId;
      }

      return new RvTeamsListRowBinding((CardView) rootView, cardLayout, icon, teamCategoryTv,
          teamImage, teamLayout, teamNameTv, teamSizeTv);
    }
    // Example: with icon and team_category_tv present but team_image absent, id is team_image when
    // the block is left, and the three later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
