/*
 * Binds the placeholder_dialog_req_to_join_team layout, a ConstraintLayout holding shimmer
 * placeholders, text views and two guidelines, to public fields. bind looks up fifteen children by
 * ID in a fixed order and hands them, with the root, to the private constructor. The field
 * placeholderRequestToJoinLayout is not looked up; it is the root itself. The first absent ID ends
 * the search with a NullPointerException naming it, so an instance always carries every view
 * non-null.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brirovio.share.R;

public final class PlaceholderDialogReqToJoinTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView placeholderChangeMaker;

  @NonNull
  public final TextView placeholderChangeMakerTv;

  @NonNull
  public final TextView placeholderDistance;

  @NonNull
  public final TextView placeholderDistanceTv;

  @NonNull
  public final TextView placeholderImpactSoFar;

  @NonNull
  public final TextView placeholderImpactSoFarText;

  /**
   * This is one of five ShimmerFrameLayout fields. The others are the captain name, description,
   * image and team name placeholders, and each is found by its own ID in bind.
   */
  @NonNull
  public final ShimmerFrameLayout placeholderRequestToJoin;

  /**
   * This is not a separate child. bind assigns the root ConstraintLayout here, so this field and
   * getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout placeholderRequestToJoinLayout;

  @NonNull
  public final ShimmerFrameLayout placeholderTeamCaptainName;

  @NonNull
  public final ShimmerFrameLayout placeholderTeamDescription;

  @NonNull
  public final ShimmerFrameLayout placeholderTeamImage;

  /**
   * Both Guideline fields are required like any other child, so removing either guideline from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline placeholderTeamNameGuideline1;

  @NonNull
  public final Guideline placeholderTeamNameGuideline2;

  @NonNull
  public final ShimmerFrameLayout placeholderTeamNameTv;

  @NonNull
  public final TextView placeholderTeamSteps;

  @NonNull
  public final TextView placeholderTeamStepsText;

  /**
   * This constructor is private, so instances come only from bind, which has already checked every
   * argument. Many arguments share the type TextView or ShimmerFrameLayout, so a swapped order in
   * bind's call would still compile and wire the wrong view to a field.
   */
  private PlaceholderDialogReqToJoinTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView placeholderChangeMaker, @NonNull TextView placeholderChangeMakerTv,
      @NonNull TextView placeholderDistance, @NonNull TextView placeholderDistanceTv,
      @NonNull TextView placeholderImpactSoFar, @NonNull TextView placeholderImpactSoFarText,
      @NonNull ShimmerFrameLayout placeholderRequestToJoin,
      @NonNull ConstraintLayout placeholderRequestToJoinLayout,
      @NonNull ShimmerFrameLayout placeholderTeamCaptainName,
      @NonNull ShimmerFrameLayout placeholderTeamDescription,
      @NonNull ShimmerFrameLayout placeholderTeamImage,
      @NonNull Guideline placeholderTeamNameGuideline1,
      @NonNull Guideline placeholderTeamNameGuideline2,
      @NonNull ShimmerFrameLayout placeholderTeamNameTv, @NonNull TextView placeholderTeamSteps,
      @NonNull TextView placeholderTeamStepsText) {
    this.rootView = rootView;
    this.placeholderChangeMaker = placeholderChangeMaker;
    this.placeholderChangeMakerTv = placeholderChangeMakerTv;
    this.placeholderDistance = placeholderDistance;
    this.placeholderDistanceTv = placeholderDistanceTv;
    this.placeholderImpactSoFar = placeholderImpactSoFar;
    this.placeholderImpactSoFarText = placeholderImpactSoFarText;
    this.placeholderRequestToJoin = placeholderRequestToJoin;
    this.placeholderRequestToJoinLayout = placeholderRequestToJoinLayout;
    this.placeholderTeamCaptainName = placeholderTeamCaptainName;
    this.placeholderTeamDescription = placeholderTeamDescription;
    this.placeholderTeamImage = placeholderTeamImage;
    this.placeholderTeamNameGuideline1 = placeholderTeamNameGuideline1;
    this.placeholderTeamNameGuideline2 = placeholderTeamNameGuideline2;
    this.placeholderTeamNameTv = placeholderTeamNameTv;
    this.placeholderTeamSteps = placeholderTeamSteps;
    this.placeholderTeamStepsText = placeholderTeamStepsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDialogReqToJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderDialogReqToJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the root's layout parameters be built
    // for that parent. Attaching happens separately below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_dialog_req_to_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderDialogReqToJoinTeamBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this labeled block it holds the
    // ID that was not found. For example, if placeholder_team_image is absent, every lookup before
    // it succeeds, id is set to that image ID, and the exception names it.
    missingId: {
      id = R.id.placeholder_change_maker;
      TextView placeholderChangeMaker = ViewBindings.findChildViewById(rootView, id);
      if (placeholderChangeMaker == null) {
        break missingId;
      }

      id = R.id.placeholder_change_maker_tv;
      TextView placeholderChangeMakerTv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderChangeMakerTv == null) {
        break missingId;
      }

      id = R.id.placeholder_distance;
      TextView placeholderDistance = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDistance == null) {
        break missingId;
      }

      id = R.id.placeholder_distance_tv;
      TextView placeholderDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDistanceTv == null) {
        break missingId;
      }

      id = R.id.placeholder_impact_so_far;
      TextView placeholderImpactSoFar = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImpactSoFar == null) {
        break missingId;
      }

      id = R.id.placeholder_impact_so_far_text;
      TextView placeholderImpactSoFarText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImpactSoFarText == null) {
        break missingId;
      }

      id = R.id.placeholder_request_to_join;
      // The result is cast at the assignment, so a view with this ID but of another class fails
      // with ClassCastException rather than coming back null.
      ShimmerFrameLayout placeholderRequestToJoin = ViewBindings.findChildViewById(rootView, id);
      if (placeholderRequestToJoin == null) {
        break missingId;
      }

      // This value is taken from the root rather than looked up, so it cannot be absent. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the first seven
      // lookups have passed.
      ConstraintLayout placeholderRequestToJoinLayout = (ConstraintLayout) rootView;

      id = R.id.placeholder_team_captain_name;
      ShimmerFrameLayout placeholderTeamCaptainName = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTeamCaptainName == null) {
        break missingId;
      }

      id = R.id.placeholder_team_description;
      ShimmerFrameLayout placeholderTeamDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTeamDescription == null) {
        break missingId;
      }

      id = R.id.placeholder_team_image;
      ShimmerFrameLayout placeholderTeamImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTeamImage == null) {
        break missingId;
      }

      id = R.id.placeholder_team_name_guideline_1;
      Guideline placeholderTeamNameGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTeamNameGuideline1 == null) {
        break missingId;
      }

      id = R.id.placeholder_team_name_guideline_2;
      Guideline placeholderTeamNameGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTeamNameGuideline2 == null) {
        break missingId;
      }

      id = R.id.placeholder_team_name_tv;
      ShimmerFrameLayout placeholderTeamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTeamNameTv == null) {
        break missingId;
      }

      id = R.id.placeholder_team_steps;
      TextView placeholderTeamSteps = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTeamSteps == null) {
        break missingId;
      }

      id = R.id.placeholder_team_steps_text;
      TextView placeholderTeamStepsText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTeamStepsText == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, which is the same object as
      // placeholderRequestToJoinLayout.
      return new PlaceholderDialogReqToJoinTeamBinding((ConstraintLayout) rootView,
          placeholderChangeMaker, placeholderChangeMakerTv, placeholderDistance,
          placeholderDistanceTv, placeholderImpactSoFar, placeholderImpactSoFarText,
          placeholderRequestToJoin, placeholderRequestToJoinLayout, placeholderTeamCaptainName,
          placeholderTeamDescription, placeholderTeamImage, placeholderTeamNameGuideline1,
          placeholderTeamNameGuideline2, placeholderTeamNameTv, placeholderTeamSteps,
          placeholderTeamStepsText);
    }
    // getResourceName yields the resource name of the failing ID. That name is appended to the
    // fixed message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
