/*
 * Wraps the rv_open_league_select_team_item layout, a MaterialCardView holding an image and two
 * text views, in a typed binding. Inflation delegates to bind, which resolves the children by id.
 * The card root is exposed twice, through getRoot and through teamCv.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brirovio.share.R;

public final class RvOpenLeagueSelectTeamItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final MaterialCardView teamCv;

  @NonNull
  public final TextView teamMembers;

  @NonNull
  public final TextView teamName;

  /**
   * teamCv and rootView receive the same object from bind, so changes made through either field
   * affect one card.
   */
  private RvOpenLeagueSelectTeamItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivPeople, @NonNull MaterialCardView teamCv,
      @NonNull TextView teamMembers, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.ivPeople = ivPeople;
    this.teamCv = teamCv;
    this.teamMembers = teamMembers;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvOpenLeagueSelectTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvOpenLeagueSelectTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_open_league_select_team_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOpenLeagueSelectTeamItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_people;
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      // No lookup is done for teamCv because it is the root. The cast fails with
      // ClassCastException if the layout root is not a MaterialCardView.
      MaterialCardView teamCv = (MaterialCardView) rootView;

      id = R.id.team_members;
      TextView teamMembers = ViewBindings.findChildViewById(rootView, id);
      if (teamMembers == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      return new RvOpenLeagueSelectTeamItemBinding((MaterialCardView) rootView, ivPeople, teamCv,
          teamMembers, teamName);
    }
    // Reached only through break. For example, a row that has iv_people and team_members but lacks
    // team_name passes two checks and throws naming team_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
