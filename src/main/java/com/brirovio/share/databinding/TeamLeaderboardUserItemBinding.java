/*
 * Gives typed access to the team_leaderboard_user_item layout: a ConstraintLayout root with a
 * ProgressBar, a user name TextView and a ShapeableImageView. inflate builds the view tree and
 * passes its root to bind, which finds three children by ID, reuses the root as userLayout and
 * builds the binding only when all are present.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class TeamLeaderboardUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbPaidRing;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ShapeableImageView userIv;

  /**
   * Holds the root itself, so changes made through it and through getRoot affect the same view.
   */
  @NonNull
  public final ConstraintLayout userLayout;

  private TeamLeaderboardUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbPaidRing, @NonNull TextView tvUserName,
      @NonNull ShapeableImageView userIv, @NonNull ConstraintLayout userLayout) {
    this.rootView = rootView;
    this.pbPaidRing = pbPaidRing;
    this.tvUserName = tvUserName;
    this.userIv = userIv;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when requested; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.team_leaderboard_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamLeaderboardUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order pb_paidRing, tv_user_name, user_iv decides which ID the error names when
      // several are missing.
      id = R.id.pb_paidRing;
      ProgressBar pbPaidRing = ViewBindings.findChildViewById(rootView, id);
      if (pbPaidRing == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ShapeableImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      // Set after the last lookup, so reaching here means every required child was found.
      ConstraintLayout userLayout = (ConstraintLayout) rootView;

      return new TeamLeaderboardUserItemBinding((ConstraintLayout) rootView, pbPaidRing, tvUserName,
          userIv, userLayout);
    }
    // Reached only through a break, with id holding the first ID in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
