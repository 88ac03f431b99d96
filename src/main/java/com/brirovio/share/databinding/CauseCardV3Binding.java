/*
 * Binds the cause card layout, a CardView root holding a run button, a cause image, a seek bar,
 * several text views and a completed-card image, to typed fields. The inflate overloads build the
 * tree and give it to bind. bind looks up ten children by id in a fixed order and stops at the
 * first absent one, which becomes a NullPointerException naming that resource id. The root is also
 * exposed a second time as causeConstraintLayout.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class CauseCardV3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLetsRun;

  /**
   * Refers to the same object as rootView; bind assigns the root itself here rather than a
   * looked-up child.
   */
  @NonNull
  public final CardView causeConstraintLayout;

  @NonNull
  public final ImageView causeImage;

  /**
   * Typed as AppCompatSeekBar, so the view found under cause_progress_bar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar causeProgressBar;

  @NonNull
  public final TextView causeSponsor;

  @NonNull
  public final TextView causeTitle;

  @NonNull
  public final ImageView ivCompletedCard;

  @NonNull
  public final TextView tvAmountRaised;

  @NonNull
  public final TextView tvImpactChangemakers;

  @NonNull
  public final TextView tvImpactChangemakersLabel;

  @NonNull
  public final TextView tvTargetAmount;

  private CauseCardV3Binding(@NonNull CardView rootView, @NonNull Button btnLetsRun,
      @NonNull CardView causeConstraintLayout, @NonNull ImageView causeImage,
      @NonNull AppCompatSeekBar causeProgressBar, @NonNull TextView causeSponsor,
      @NonNull TextView causeTitle, @NonNull ImageView ivCompletedCard,
      @NonNull TextView tvAmountRaised, @NonNull TextView tvImpactChangemakers,
      @NonNull TextView tvImpactChangemakersLabel, @NonNull TextView tvTargetAmount) {
    this.rootView = rootView;
    this.btnLetsRun = btnLetsRun;
    this.causeConstraintLayout = causeConstraintLayout;
    this.causeImage = causeImage;
    this.causeProgressBar = causeProgressBar;
    this.causeSponsor = causeSponsor;
    this.causeTitle = causeTitle;
    this.ivCompletedCard = ivCompletedCard;
    this.tvAmountRaised = tvAmountRaised;
    this.tvImpactChangemakers = tvImpactChangemakers;
    this.tvImpactChangemakersLabel = tvImpactChangemakersLabel;
    this.tvTargetAmount = tvTargetAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CauseCardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CauseCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent while
    // leaving attachment to the check below. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cause_card_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CauseCardV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_lets_run;
      Button btnLetsRun = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsRun == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root. The cast here means a non-CardView
      // root throws ClassCastException before the remaining children are checked.
      CardView causeConstraintLayout = (CardView) rootView;

      id = R.id.cause_image;
      ImageView causeImage = ViewBindings.findChildViewById(rootView, id);
      if (causeImage == null) {
        break missingId;
      }

      id = R.id.cause_progress_bar;
      AppCompatSeekBar causeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (causeProgressBar == null) {
        break missingId;
      }

      id = R.id.cause_sponsor;
      TextView causeSponsor = ViewBindings.findChildViewById(rootView, id);
      if (causeSponsor == null) {
        break missingId;
      }

      id = R.id.cause_title;
      TextView causeTitle = ViewBindings.findChildViewById(rootView, id);
      if (causeTitle == null) {
        break missingId;
      }

      // Lookup order matches the field order, so with several views missing the message names the
      // earliest in this sequence; absent iv_completed_card and tv_target_amount report
      // iv_completed_card.
      id = R.id.iv_completed_card;
      ImageView ivCompletedCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCompletedCard == null) {
        break missingId;
      }

      id = R.id.tv_amount_raised;
      TextView tvAmountRaised = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRaised == null) {
        break missingId;
      }

      id = R.id.tv_impact_changemakers;
      TextView tvImpactChangemakers = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactChangemakers == null) {
        break missingId;
      }

      id = R.id.tv_impact_changemakers_label;
      TextView tvImpactChangemakersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactChangemakersLabel == null) {
        break missingId;
      }

      id = R.id.tv_target_amount;
      TextView tvTargetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAmount == null) {
        break missingId;
      }

      // rootView is cast a second time and passed along with causeConstraintLayout, so both fields
      // hold the same CardView.
      return new CauseCardV3Binding((CardView) rootView, btnLetsRun, causeConstraintLayout,
          causeImage, causeProgressBar, causeSponsor, causeTitle, ivCompletedCard, tvAmountRaised,
          tvImpactChangemakers, tvImpactChangemakersLabel, tvTargetAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
