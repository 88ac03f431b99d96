/*
 * Holds direct references to 24 child views of the rv_team_posts_header layout, whose root is a
 * ScrollView. Both inflate overloads inflate that layout and pass its root to bind. bind looks the
 * children up in a fixed order inside a labeled block and builds the binding only once all of them
 * are found. The first lookup that returns null breaks out with id still set to that view's
 * resource id, which is turned into its resource name and thrown as a NullPointerException.
 * Because the constructor is private, a binding object exists only after that full check, so its
 * public fields are never null.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class RvTeamPostsHeaderBinding implements ViewBinding {
  /**
   * Private and read through getRoot, whose return type is narrowed to ScrollView so callers need
   * no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout addPeopleLayout;

  @NonNull
  public final MaterialButton btnInviteNewUsers;

  @NonNull
  public final MaterialButton btnSeeAllLeaderboard;

  @NonNull
  public final TextView communitySteps;

  @NonNull
  public final TextView communityStepsTv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvLeaderboard;

  @NonNull
  public final ConstraintLayout cvShareableContainer;

  @NonNull
  public final ImageView ivNoPosts;

  @NonNull
  public final TextView members;

  @NonNull
  public final TextView membersText;

  /**
   * Only the RecyclerView object is captured; no adapter or layout manager is assigned anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView rvLeaderboard;

  @NonNull
  public final TextView teamDescription;

  @NonNull
  public final TextView teamDistance;

  @NonNull
  public final TextView teamDistanceText;

  @NonNull
  public final ImageView teamImage;

  /**
   * The two guidelines are required just like the visible widgets, so removing either from the
   * layout makes bind throw, even though nothing else in this class reads them.
   */
  @NonNull
  public final Guideline teamNameGuideline1;

  @NonNull
  public final Guideline teamNameGuideline2;

  @NonNull
  public final TextView teamNameTv;

  @NonNull
  public final TextView teamTotalImpactSoFarAmount;

  @NonNull
  public final TextView teamTotalImpactSoFarText;

  @NonNull
  public final TextView tvLeaderboard;

  @NonNull
  public final TextView tvTeamPosts;

  /**
   * Declared as plain View, so whatever widget class carries view_1 satisfies the lookup without a
   * class cast failure.
   */
  @NonNull
  public final View view1;

  /**
   * Stores the references without checks; bind is its only caller and has already rejected every
   * null.
   */
  private RvTeamPostsHeaderBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout addPeopleLayout, @NonNull MaterialButton btnInviteNewUsers,
      @NonNull MaterialButton btnSeeAllLeaderboard, @NonNull TextView communitySteps,
      @NonNull TextView communityStepsTv, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView cvLeaderboard, @NonNull ConstraintLayout cvShareableContainer,
      @NonNull ImageView ivNoPosts, @NonNull TextView members, @NonNull TextView membersText,
      @NonNull RecyclerView rvLeaderboard, @NonNull TextView teamDescription,
      @NonNull TextView teamDistance, @NonNull TextView teamDistanceText,
      @NonNull ImageView teamImage, @NonNull Guideline teamNameGuideline1,
      @NonNull Guideline teamNameGuideline2, @NonNull TextView teamNameTv,
      @NonNull TextView teamTotalImpactSoFarAmount, @NonNull TextView teamTotalImpactSoFarText,
      @NonNull TextView tvLeaderboard, @NonNull TextView tvTeamPosts, @NonNull View view1) {
    this.rootView = rootView;
    this.addPeopleLayout = addPeopleLayout;
    this.btnInviteNewUsers = btnInviteNewUsers;
    this.btnSeeAllLeaderboard = btnSeeAllLeaderboard;
    this.communitySteps = communitySteps;
    this.communityStepsTv = communityStepsTv;
    this.constraintLayout = constraintLayout;
    this.cvLeaderboard = cvLeaderboard;
    this.cvShareableContainer = cvShareableContainer;
    this.ivNoPosts = ivNoPosts;
    this.members = members;
    this.membersText = membersText;
    this.rvLeaderboard = rvLeaderboard;
    this.teamDescription = teamDescription;
    this.teamDistance = teamDistance;
    this.teamDistanceText = teamDistanceText;
    this.teamImage = teamImage;
    this.teamNameGuideline1 = teamNameGuideline1;
    this.teamNameGuideline2 = teamNameGuideline2;
    this.teamNameTv = teamNameTv;
    this.teamTotalImpactSoFarAmount = teamTotalImpactSoFarAmount;
    this.teamTotalImpactSoFarText = teamTotalImpactSoFarText;
    this.tvLeaderboard = tvLeaderboard;
    this.tvTeamPosts = tvTeamPosts;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTeamPostsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // ScrollView's layout_width and layout_height attributes are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTeamPostsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new ScrollView rather than the
    // parent; the parent, when given, still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.rv_team_posts_header, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView fails with a
    // NullPointerException before any child is looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTeamPostsHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the first view not
    // found.
    int id;
    // Every failed lookup breaks out of this block, and the block ends in a return, so control
    // only falls past it after a break.
    missingId: {
      id = R.id.add_people_layout;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // type at this assignment, so a view of the wrong class throws ClassCastException instead of
      // taking the missing-id path.
      ConstraintLayout addPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPeopleLayout == null) {
        break missingId;
      }

      id = R.id.btn_invite_new_users;
      MaterialButton btnInviteNewUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteNewUsers == null) {
        break missingId;
      }

      id = R.id.btn_see_all_leaderboard;
      MaterialButton btnSeeAllLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllLeaderboard == null) {
        break missingId;
      }

      id = R.id.community_steps;
      TextView communitySteps = ViewBindings.findChildViewById(rootView, id);
      if (communitySteps == null) {
        break missingId;
      }

      id = R.id.community_steps_tv;
      TextView communityStepsTv = ViewBindings.findChildViewById(rootView, id);
      if (communityStepsTv == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cv_leaderboard;
      CardView cvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (cvLeaderboard == null) {
        break missingId;
      }

      id = R.id.cv_shareable_container;
      ConstraintLayout cvShareableContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvShareableContainer == null) {
        break missingId;
      }

      id = R.id.iv_no_posts;
      ImageView ivNoPosts = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPosts == null) {
        break missingId;
      }

      id = R.id.members;
      TextView members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.members_text;
      TextView membersText = ViewBindings.findChildViewById(rootView, id);
      if (membersText == null) {
        break missingId;
      }

      id = R.id.rv_leaderboard;
      RecyclerView rvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboard == null) {
        break missingId;
      }

      id = R.id.team_description;
      TextView teamDescription = ViewBindings.findChildViewById(rootView, id);
      if (teamDescription == null) {
        break missingId;
      }

      id = R.id.team_distance;
      TextView teamDistance = ViewBindings.findChildViewById(rootView, id);
      if (teamDistance == null) {
        break missingId;
      }

      id = R.id.team_distance_text;
      TextView teamDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (teamDistanceText == null) {
        break missingId;
      }

      id = R.id.team_image;
      ImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.team_name_guideline_1;
      Guideline teamNameGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (teamNameGuideline1 == null) {
        break missingId;
      }

      id = R.id.team_name_guideline_2;
      Guideline teamNameGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (teamNameGuideline2 == null) {
        break missingId;
      }

      id = R.id.team_name_tv;
      TextView teamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      id = R.id.team_total_impact_so_far_amount;
      TextView teamTotalImpactSoFarAmount = ViewBindings.findChildViewById(rootView, id);
      if (teamTotalImpactSoFarAmount == null) {
        break missingId;
      }

      id = R.id.team_total_impact_so_far_text;
      TextView teamTotalImpactSoFarText = ViewBindings.findChildViewById(rootView, id);
      if (teamTotalImpactSoFarText == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard;
      TextView tvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboard == null) {
        break missingId;
      }

      id = R.id.tv_team_posts;
      TextView tvTeamPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPosts == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all 24 lookups succeed, so a root of another class
      // fails with ClassCastException rather than with the missing-id message.
      return new RvTeamPostsHeaderBinding((ScrollView) rootView, addPeopleLayout, btnInviteNewUsers,
          btnSeeAllLeaderboard, communitySteps, communityStepsTv, constraintLayout, cvLeaderboard,
          cvShareableContainer, ivNoPosts, members, membersText, rvLeaderboard, teamDescription,
          teamDistance, teamDistanceText, teamImage, teamNameGuideline1, teamNameGuideline2,
          teamNameTv, teamTotalImpactSoFarAmount, teamTotalImpactSoFarText, tvLeaderboard,
          tvTeamPosts, view1);
    }
    // Example: if both team_image and view_1 are absent, team_image is checked first and breaks
    // out, so getResourceName yields a name of the form package:id/team_image and view_1 is never
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also escapes both inflate overloads, after the layout has been inflated and,
    // if requested, already added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
