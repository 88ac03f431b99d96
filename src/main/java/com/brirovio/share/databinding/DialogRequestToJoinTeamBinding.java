/*
 * Binds the dialog_request_to_join_team layout. Either inflate overload builds the tree, and bind
 * resolves seventeen children by id plus the root itself before the private constructor stores
 * them in public final fields. The child found under req_to_join_placeholder is not kept as a view
 * but wrapped by PlaceholderDialogReqToJoinTeamBinding.bind, so its inner views come through that
 * nested object. The root is cast to RelativeLayout and serves both as rootView and as
 * requestToJoinLayout. Lookups run in a fixed order, and the first miss ends bind with a
 * NullPointerException naming that id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class DialogRequestToJoinTeamBinding implements ViewBinding {
  /**
   * The same object as requestToJoinLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeMaker;

  @NonNull
  public final TextView changeMakerTv;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView impactSoFar;

  @NonNull
  public final TextView impactSoFarText;

  @NonNull
  public final ConstraintLayout reqToJoin;

  /**
   * A nested binding rather than a view. It is built from the view found under
   * req_to_join_placeholder.
   */
  @NonNull
  public final PlaceholderDialogReqToJoinTeamBinding reqToJoinPlaceholder;

  @NonNull
  public final MaterialButton requestToJoin;

  @NonNull
  public final RelativeLayout requestToJoinLayout;

  @NonNull
  public final TextView teamCaptainName;

  @NonNull
  public final TextView teamDescription;

  @NonNull
  public final ShapeableImageView teamImage;

  @NonNull
  public final Guideline teamNameGuideline1;

  @NonNull
  public final Guideline teamNameGuideline2;

  @NonNull
  public final TextView teamNameTv;

  @NonNull
  public final TextView teamSteps;

  @NonNull
  public final TextView teamStepsText;

  /**
   * Private, so instances come only from bind, which checks every looked-up argument for null
   * first.
   */
  private DialogRequestToJoinTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeMaker, @NonNull TextView changeMakerTv, @NonNull TextView distance,
      @NonNull TextView distanceTv, @NonNull TextView impactSoFar,
      @NonNull TextView impactSoFarText, @NonNull ConstraintLayout reqToJoin,
      @NonNull PlaceholderDialogReqToJoinTeamBinding reqToJoinPlaceholder,
      @NonNull MaterialButton requestToJoin, @NonNull RelativeLayout requestToJoinLayout,
      @NonNull TextView teamCaptainName, @NonNull TextView teamDescription,
      @NonNull ShapeableImageView teamImage, @NonNull Guideline teamNameGuideline1,
      @NonNull Guideline teamNameGuideline2, @NonNull TextView teamNameTv,
      @NonNull TextView teamSteps, @NonNull TextView teamStepsText) {
    this.rootView = rootView;
    this.changeMaker = changeMaker;
    this.changeMakerTv = changeMakerTv;
    this.distance = distance;
    this.distanceTv = distanceTv;
    this.impactSoFar = impactSoFar;
    this.impactSoFarText = impactSoFarText;
    this.reqToJoin = reqToJoin;
    this.reqToJoinPlaceholder = reqToJoinPlaceholder;
    this.requestToJoin = requestToJoin;
    this.requestToJoinLayout = requestToJoinLayout;
    this.teamCaptainName = teamCaptainName;
    this.teamDescription = teamDescription;
    this.teamImage = teamImage;
    this.teamNameGuideline1 = teamNameGuideline1;
    this.teamNameGuideline2 = teamNameGuideline2;
    this.teamNameTv = teamNameTv;
    this.teamSteps = teamSteps;
    this.teamStepsText = teamStepsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestToJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root comes back detached, and the layout
    // params declared on its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestToJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, and attaching is done by addView, so
    // both paths reach bind with the same root. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_request_to_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestToJoinTeamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported. If both change_maker and team_steps
      // are missing, only change_maker is named.
      id = R.id.change_maker;
      TextView changeMaker = ViewBindings.findChildViewById(rootView, id);
      if (changeMaker == null) {
        break missingId;
      }

      id = R.id.change_maker_tv;
      TextView changeMakerTv = ViewBindings.findChildViewById(rootView, id);
      if (changeMakerTv == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.impact_so_far;
      TextView impactSoFar = ViewBindings.findChildViewById(rootView, id);
      if (impactSoFar == null) {
        break missingId;
      }

      id = R.id.impact_so_far_text;
      TextView impactSoFarText = ViewBindings.findChildViewById(rootView, id);
      if (impactSoFarText == null) {
        break missingId;
      }

      id = R.id.req_to_join;
      ConstraintLayout reqToJoin = ViewBindings.findChildViewById(rootView, id);
      if (reqToJoin == null) {
        break missingId;
      }

      id = R.id.req_to_join_placeholder;
      // Fetched as a plain View and null-checked here, so the nested bind below is only given an
      // existing view.
      View reqToJoinPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (reqToJoinPlaceholder == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and propagate to this method's caller.
      PlaceholderDialogReqToJoinTeamBinding binding_reqToJoinPlaceholder = PlaceholderDialogReqToJoinTeamBinding.bind(reqToJoinPlaceholder);

      id = R.id.request_to_join;
      MaterialButton requestToJoin = ViewBindings.findChildViewById(rootView, id);
      if (requestToJoin == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it needs no null check and id keeps its
      // previous value. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout requestToJoinLayout = (RelativeLayout) rootView;

      id = R.id.team_captain_name;
      TextView teamCaptainName = ViewBindings.findChildViewById(rootView, id);
      if (teamCaptainName == null) {
        break missingId;
      }

      id = R.id.team_description;
      TextView teamDescription = ViewBindings.findChildViewById(rootView, id);
      if (teamDescription == null) {
        break missingId;
      }

      id = R.id.team_image;
      ShapeableImageView teamImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.team_steps;
      TextView teamSteps = ViewBindings.findChildViewById(rootView, id);
      if (teamSteps == null) {
        break missingId;
      }

      id = R.id.team_steps_text;
      TextView teamStepsText = ViewBindings.findChildViewById(rootView, id);
      if (teamStepsText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most of them are TextViews, so
      // swapping two would still compile but bind the wrong views.
      return new DialogRequestToJoinTeamBinding((RelativeLayout) rootView, changeMaker,
          changeMakerTv, distance, distanceTv, impactSoFar, impactSoFarText, reqToJoin,
          binding_reqToJoinPlaceholder, requestToJoin, requestToJoinLayout, teamCaptainName,
          teamDescription, teamImage, teamNameGuideline1, teamNameGuideline2, teamNameTv, teamSteps,
          teamStepsText);
    }
    // Maps the id left by the failed step to its resource name. For example, a missing team_image
    // yields a message ending with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
