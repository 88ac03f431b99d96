/*
 * Holds typed references to the views of the fragment_thank_you layout so callers need no per-view
 * lookups. Either inflate overload builds the layout and hands its root to bind, which resolves
 * twenty-one child views by ID in a fixed order and passes them, with the root cast to ScrollView,
 * to the private constructor. The first view not found stops the lookups and raises
 * NullPointerException naming that ID, so an instance exists only when every field is non-null.
 * Fields are final and set once, and the binding keeps no other state.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentThankYouBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; this is the view passed to bind, not a child found
   * by ID.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is resolved in bind and assigned once by the constructor, so none is null on
   * a built instance. The declared type must match the view class used in the layout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final RelativeLayout btnGiveFeedback;

  @NonNull
  public final CardView btnShare;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayoutButtons;

  @NonNull
  public final ImageView ivSponsorArticle;

  @NonNull
  public final ImageView ivThankYou;

  @NonNull
  public final CircleImageView ivUserProfilePic;

  /**
   * Barriers are ConstraintLayout helpers, but they are looked up like any other view, so the
   * layout must carry both barrier IDs for bind to succeed.
   */
  @NonNull
  public final Barrier primaryMetricBarrier;

  @NonNull
  public final Barrier secondaryMetricBarrier;

  @NonNull
  public final CardView sharableContent;

  @NonNull
  public final TextView tvImpact;

  @NonNull
  public final TextView tvImpactValue;

  @NonNull
  public final TextView tvPrimaryMetric;

  @NonNull
  public final TextView tvPrimaryMetricValue;

  @NonNull
  public final TextView tvSecondaryMetric;

  @NonNull
  public final TextView tvSecondaryMetricValue;

  @NonNull
  public final TextView tvTertiaryMetric;

  @NonNull
  public final TextView tvTertiaryMetricValue;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so only bind can create an instance, and only after it has checked every argument for
   * null.
   */
  private FragmentThankYouBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout btnContinue,
      @NonNull RelativeLayout btnGiveFeedback, @NonNull CardView btnShare,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayoutButtons,
      @NonNull ImageView ivSponsorArticle, @NonNull ImageView ivThankYou,
      @NonNull CircleImageView ivUserProfilePic, @NonNull Barrier primaryMetricBarrier,
      @NonNull Barrier secondaryMetricBarrier, @NonNull CardView sharableContent,
      @NonNull TextView tvImpact, @NonNull TextView tvImpactValue,
      @NonNull TextView tvPrimaryMetric, @NonNull TextView tvPrimaryMetricValue,
      @NonNull TextView tvSecondaryMetric, @NonNull TextView tvSecondaryMetricValue,
      @NonNull TextView tvTertiaryMetric, @NonNull TextView tvTertiaryMetricValue,
      @NonNull TextView tvThankYou, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGiveFeedback = btnGiveFeedback;
    this.btnShare = btnShare;
    this.cardView = cardView;
    this.constraintLayoutButtons = constraintLayoutButtons;
    this.ivSponsorArticle = ivSponsorArticle;
    this.ivThankYou = ivThankYou;
    this.ivUserProfilePic = ivUserProfilePic;
    this.primaryMetricBarrier = primaryMetricBarrier;
    this.secondaryMetricBarrier = secondaryMetricBarrier;
    this.sharableContent = sharableContent;
    this.tvImpact = tvImpact;
    this.tvImpactValue = tvImpactValue;
    this.tvPrimaryMetric = tvPrimaryMetric;
    this.tvPrimaryMetricValue = tvPrimaryMetricValue;
    this.tvSecondaryMetric = tvSecondaryMetric;
    this.tvSecondaryMetricValue = tvSecondaryMetricValue;
    this.tvTertiaryMetric = tvTertiaryMetric;
    this.tvTertiaryMetricValue = tvTertiaryMetricValue;
    this.tvThankYou = tvThankYou;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the view given to bind, typed as ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation, and attaching is
   * done separately below. If attachToParent is true, parent must be non-null because addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout's own root rather than the parent,
    // and bind needs that root as its starting view.
    View root = inflater.inflate(R.layout.fragment_thank_you, parent, false);
    // The root is added before bind runs, so if bind throws, the view remains in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * May also be called on a view inflated elsewhere. That view must be a ScrollView whose
   * descendants carry all twenty-one IDs.
   */
  @NonNull
  public static FragmentThankYouBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; the first missing view breaks out and is reported.
    int id;
    // On any failed lookup, control jumps past this labeled block while id still holds the ID that
    // failed. A successful run returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.btn_continue;
      // The order of these checks decides which ID is reported when several are missing; only the
      // first one in this order is named.
      RelativeLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_give_feedback;
      RelativeLayout btnGiveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveFeedback == null) {
        break missingId;
      }

      id = R.id.btn_share;
      CardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraint_layout_buttons;
      ConstraintLayout constraintLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutButtons == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_article;
      ImageView ivSponsorArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorArticle == null) {
        break missingId;
      }

      id = R.id.iv_thank_you;
      ImageView ivThankYou = ViewBindings.findChildViewById(rootView, id);
      if (ivThankYou == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_pic;
      CircleImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      id = R.id.primary_metric_barrier;
      Barrier primaryMetricBarrier = ViewBindings.findChildViewById(rootView, id);
      if (primaryMetricBarrier == null) {
        break missingId;
      }

      id = R.id.secondary_metric_barrier;
      Barrier secondaryMetricBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMetricBarrier == null) {
        break missingId;
      }

      id = R.id.sharable_content;
      CardView sharableContent = ViewBindings.findChildViewById(rootView, id);
      if (sharableContent == null) {
        break missingId;
      }

      id = R.id.tv_impact;
      TextView tvImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvImpact == null) {
        break missingId;
      }

      id = R.id.tv_impact_value;
      TextView tvImpactValue = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactValue == null) {
        break missingId;
      }

      id = R.id.tv_primary_metric;
      TextView tvPrimaryMetric = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryMetric == null) {
        break missingId;
      }

      id = R.id.tv_primary_metric_value;
      TextView tvPrimaryMetricValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryMetricValue == null) {
        break missingId;
      }

      id = R.id.tv_secondary_metric;
      TextView tvSecondaryMetric = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryMetric == null) {
        break missingId;
      }

      id = R.id.tv_secondary_metric_value;
      TextView tvSecondaryMetricValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryMetricValue == null) {
        break missingId;
      }

      id = R.id.tv_tertiary_metric;
      TextView tvTertiaryMetric = ViewBindings.findChildViewById(rootView, id);
      if (tvTertiaryMetric == null) {
        break missingId;
      }

      id = R.id.tv_tertiary_metric_value;
      TextView tvTertiaryMetricValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTertiaryMetricValue == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root of the wrong class that has every ID present
      // therefore fails here with ClassCastException, not with the missing-view error.
      return new FragmentThankYouBinding((ScrollView) rootView, btnContinue, btnGiveFeedback,
          btnShare, cardView, constraintLayoutButtons, ivSponsorArticle, ivThankYou,
          ivUserProfilePic, primaryMetricBarrier, secondaryMetricBarrier, sharableContent, tvImpact,
          tvImpactValue, tvPrimaryMetric, tvPrimaryMetricValue, tvSecondaryMetric,
          tvSecondaryMetricValue, tvTertiaryMetric, tvTertiaryMetricValue, tvThankYou, tvUserName);
    }
    // getResourceName turns the integer ID into a name of the form package:id/entry. For example,
    // if btn_continue and btn_give_feedback are found but btn_share is not, id still equals
    // R.id.btn_share and the message ends with id/btn_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull return contract; callers that want to handle a missing
    // view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
