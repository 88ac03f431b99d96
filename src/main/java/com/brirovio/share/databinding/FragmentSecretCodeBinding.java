/*
 * Holds typed references to the thirteen id'd views of the fragment_secret_code layout, under a
 * ScrollView root. inflate builds the view tree and hands its root to bind. bind resolves every
 * view by id before calling the private constructor, so a finished binding has all fields set and
 * final. If any lookup fails, bind throws instead, and the message names the first missing id in
 * lookup order. This class does not decide what the views show or how they react.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class FragmentSecretCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardViewAd;

  @NonNull
  public final CardView cvSecretCodeCard;

  @NonNull
  public final TextView exclusiveLeagueTv;

  @NonNull
  public final ImageView openLeagueEmptyState;

  @NonNull
  public final ProgressBar openLeaguePb;

  @NonNull
  public final RecyclerView openLeagueRv;

  @NonNull
  public final TextView openLeagueTv;

  @NonNull
  public final EditText secretCode;

  /**
   * Typed as a plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View secretCodeView;

  /**
   * Exposed as a MaterialButton, so Material-specific button methods are available directly.
   */
  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView tvImpactLeagueDescription;

  @NonNull
  public final TextView tvLeagueHeading;

  @NonNull
  public final TextView tvSecretCode;

  private FragmentSecretCodeBinding(@NonNull ScrollView rootView, @NonNull CardView cardViewAd,
      @NonNull CardView cvSecretCodeCard, @NonNull TextView exclusiveLeagueTv,
      @NonNull ImageView openLeagueEmptyState, @NonNull ProgressBar openLeaguePb,
      @NonNull RecyclerView openLeagueRv, @NonNull TextView openLeagueTv,
      @NonNull EditText secretCode, @NonNull View secretCodeView,
      @NonNull MaterialButton submitBtn, @NonNull TextView tvImpactLeagueDescription,
      @NonNull TextView tvLeagueHeading, @NonNull TextView tvSecretCode) {
    this.rootView = rootView;
    this.cardViewAd = cardViewAd;
    this.cvSecretCodeCard = cvSecretCodeCard;
    this.exclusiveLeagueTv = exclusiveLeagueTv;
    this.openLeagueEmptyState = openLeagueEmptyState;
    this.openLeaguePb = openLeaguePb;
    this.openLeagueRv = openLeagueRv;
    this.openLeagueTv = openLeagueTv;
    this.secretCode = secretCode;
    this.secretCodeView = secretCodeView;
    this.submitBtn = submitBtn;
    this.tvImpactLeagueDescription = tvImpactLeagueDescription;
    this.tvLeagueHeading = tvLeagueHeading;
    this.tvSecretCode = tvSecretCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; with attachToParent true it is added to
    // parent afterwards, and bind runs on that same root.
    View root = inflater.inflate(R.layout.fragment_secret_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // The thirteen lookups run in the order of the fields, and the first one that yields null ends
    // the block with id still holding that view's id.
    missingId: {
      id = R.id.card_view_ad;
      // The lookup's result type is taken from the variable, so a view found under this id but of
      // another class fails with ClassCastException on assignment rather than returning null.
      CardView cardViewAd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAd == null) {
        break missingId;
      }

      id = R.id.cv_secretCodeCard;
      CardView cvSecretCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (cvSecretCodeCard == null) {
        break missingId;
      }

      id = R.id.exclusive_league_tv;
      TextView exclusiveLeagueTv = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLeagueTv == null) {
        break missingId;
      }

      id = R.id.open_league_empty_state;
      ImageView openLeagueEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueEmptyState == null) {
        break missingId;
      }

      id = R.id.open_league_pb;
      ProgressBar openLeaguePb = ViewBindings.findChildViewById(rootView, id);
      if (openLeaguePb == null) {
        break missingId;
      }

      id = R.id.open_league_rv;
      RecyclerView openLeagueRv = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueRv == null) {
        break missingId;
      }

      id = R.id.open_league_tv;
      TextView openLeagueTv = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueTv == null) {
        break missingId;
      }

      id = R.id.secret_code;
      EditText secretCode = ViewBindings.findChildViewById(rootView, id);
      if (secretCode == null) {
        break missingId;
      }

      id = R.id.secret_code_view;
      // No narrowing here: any view class found under secret_code_view is accepted.
      View secretCodeView = ViewBindings.findChildViewById(rootView, id);
      if (secretCodeView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_impact_league_description;
      TextView tvImpactLeagueDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactLeagueDescription == null) {
        break missingId;
      }

      id = R.id.tv_leagueHeading;
      TextView tvLeagueHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueHeading == null) {
        break missingId;
      }

      id = R.id.tv_secret_code;
      TextView tvSecretCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretCode == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point; if, say, both open_league_pb and
      // submit_btn were absent, the error would already have named open_league_pb.
      return new FragmentSecretCodeBinding((ScrollView) rootView, cardViewAd, cvSecretCodeCard,
          exclusiveLeagueTv, openLeagueEmptyState, openLeaguePb, openLeagueRv, openLeagueTv,
          secretCode, secretCodeView, submitBtn, tvImpactLeagueDescription, tvLeagueHeading,
          tvSecretCode);
    }
    // The id left by the failed step is turned into its resource name, so the exception message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
