/*
 * Binds the rv_teams_create_card_row layout: inflate builds it, and bind collects five children
 * under a ConstraintLayout root, namely two CardViews, two ImageViews and a Guideline. The root is
 * cast first and stored twice, privately for getRoot and publicly as cardLayout. The remaining
 * lookups run in order, and the first one that finds nothing ends bind with a NullPointerException
 * naming that id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class RvTeamsCreateCardRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(); bind assigns the root itself here instead of searching for it among
   * the children.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView createTeamIcon;

  @NonNull
  public final CardView cvCreateTeam;

  @NonNull
  public final CardView cvJoinTeam;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView joinTeamIcon;

  private RvTeamsCreateCardRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView createTeamIcon,
      @NonNull CardView cvCreateTeam, @NonNull CardView cvJoinTeam, @NonNull Guideline guideline,
      @NonNull ImageView joinTeamIcon) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.createTeamIcon = createTeamIcon;
    this.cvCreateTeam = cvCreateTeam;
    this.cvJoinTeam = cvJoinTeam;
    this.guideline = guideline;
    this.joinTeamIcon = joinTeamIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTeamsCreateCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTeamsCreateCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row's own root, which bind requires; attaching, if
    // asked for, happens after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_teams_create_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTeamsCreateCardRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException straight away. findChildViewById searches only below the root, so the
      // root is taken directly.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.create_team_icon;
      ImageView createTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (createTeamIcon == null) {
        break missingId;
      }

      id = R.id.cv_create_team;
      CardView cvCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateTeam == null) {
        break missingId;
      }

      id = R.id.cv_join_team;
      CardView cvJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (cvJoinTeam == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.join_team_icon;
      ImageView joinTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamIcon == null) {
        break missingId;
      }

      return new RvTeamsCreateCardRowBinding((ConstraintLayout) rootView, cardLayout, createTeamIcon,
          cvCreateTeam, cvJoinTeam, guideline, joinTeamIcon);
    }
    // Example: if cv_join_team is absent, create_team_icon and cv_create_team pass, the break
    // leaves id set to cv_join_team, and guideline and join_team_icon are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
