/*
 * Binds the league exit nudge layout: a ConstraintLayout root with an action button, a description
 * text and an image. Both inflate overloads create the view tree and pass it to bind. Bind
 * searches for the three children in a fixed order and either returns a binding holding all of
 * them or throws a NullPointerException naming the first id it could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class LeagueExitNudgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView leagueExitImage;

  /**
   * Reachable only through bind, so none of the public fields can be left unset.
   */
  private LeagueExitNudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull TextView descTextView,
      @NonNull ImageView leagueExitImage) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.descTextView = descTextView;
    this.leagueExitImage = leagueExitImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueExitNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueExitNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only supplies layout params unless the
    // caller asks for attachment. Asking with a null parent fails there.
    View root = inflater.inflate(R.layout.league_exit_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueExitNudgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Order is actionBtn, descTextView, leagueExitImage. If only descTextView is missing, the
    // button lookup succeeds, id then holds descTextView's id, and that is the name reported.
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.leagueExitImage;
      ImageView leagueExitImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueExitImage == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found; a root of another type
      // throws ClassCastException.
      return new LeagueExitNudgeBinding((ConstraintLayout) rootView, actionBtn, descTextView,
          leagueExitImage);
    }
    // Runs only when a break left the labelled block; a successful bind returns before reaching
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
