/*
 * Binds the dialog_welcome_to_team layout. bind resolves two ConstraintLayouts, a MaterialButton,
 * two TextViews and an ImageView by id, takes the LinearLayout root as mainLayout, and passes them
 * all to the private constructor. The inflate overloads only create the tree and hand it to bind.
 * Once built, the holder's references never change. A missing id instead stops bind with a
 * NullPointerException naming the first absent view in lookup order.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class DialogWelcomeToTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * The same object as rootView, taken from the root by cast rather than looked up.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView teamDescription;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final ImageView welcomeIv;

  private DialogWelcomeToTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull LinearLayout mainLayout,
      @NonNull ConstraintLayout shareLayout, @NonNull MaterialButton submitBtn,
      @NonNull TextView teamDescription, @NonNull TextView teamName, @NonNull ImageView welcomeIv) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.mainLayout = mainLayout;
    this.shareLayout = shareLayout;
    this.submitBtn = submitBtn;
    this.teamDescription = teamDescription;
    this.teamName = teamName;
    this.welcomeIv = welcomeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeToTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeToTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params, and attaching happens through addView.
    // addView throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_welcome_to_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeToTeamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      // This cast runs after dialog_layout is found but before the later lookups, so a root that
      // is not a LinearLayout fails here with ClassCastException. id is not updated.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.share_layout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.team_description;
      TextView teamDescription = ViewBindings.findChildViewById(rootView, id);
      if (teamDescription == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.welcome_iv;
      ImageView welcomeIv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The two TextViews could be swapped
      // without a compile error.
      return new DialogWelcomeToTeamBinding((LinearLayout) rootView, dialogLayout, mainLayout,
          shareLayout, submitBtn, teamDescription, teamName, welcomeIv);
    }
    // For example, if submit_btn is missing, dialog_layout and share_layout were found and the
    // message names submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
