/*
 * Holds typed references to the views of the team_posts_workout layout, so callers can read and
 * set them without their own ID lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind finds every required child by ID and builds the instance; a caller that
 * already has an inflated view can call bind directly. Every public field is final and non-null
 * once construction succeeds, so a layout missing any of these views fails inside bind rather than
 * at a later use.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class TeamPostsWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bestWorkoutCardView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ShapeableImageView causeImage;

  @NonNull
  public final TextView causeTv;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvWorkoutTime;

  @NonNull
  public final TextView workoutAmountDonatedTv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private TeamPostsWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bestWorkoutCardView, @NonNull ConstraintLayout cardContainer,
      @NonNull ShapeableImageView causeImage, @NonNull TextView causeTv,
      @NonNull CardView mainCard, @NonNull TextView tvDistance, @NonNull TextView tvWorkoutTime,
      @NonNull TextView workoutAmountDonatedTv) {
    this.rootView = rootView;
    this.bestWorkoutCardView = bestWorkoutCardView;
    this.cardContainer = cardContainer;
    this.causeImage = causeImage;
    this.causeTv = causeTv;
    this.mainCard = mainCard;
    this.tvDistance = tvDistance;
    this.tvWorkoutTime = tvWorkoutTime;
    this.workoutAmountDonatedTv = workoutAmountDonatedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPostsWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamPostsWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always receives this
    // layout's own root, not the parent that inflate returns when it attaches. A caller passing
    // true must also pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.team_posts_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPostsWorkoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so when a lookup returns null the break
    // leaves id naming the first missing view. When several views are missing, this order decides
    // which name the error reports.
    missingId: {
      id = R.id.best_workout_card_view;
      CardView bestWorkoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (bestWorkoutCardView == null) {
        break missingId;
      }

      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cause_image;
      ShapeableImageView causeImage = ViewBindings.findChildViewById(rootView, id);
      if (causeImage == null) {
        break missingId;
      }

      id = R.id.cause_tv;
      TextView causeTv = ViewBindings.findChildViewById(rootView, id);
      if (causeTv == null) {
        break missingId;
      }

      id = R.id.main_card;
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_workout_time;
      TextView tvWorkoutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutTime == null) {
        break missingId;
      }

      id = R.id.workout_amount_donated_tv;
      TextView workoutAmountDonatedTv = ViewBindings.findChildViewById(rootView, id);
      if (workoutAmountDonatedTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new TeamPostsWorkoutBinding((ConstraintLayout) rootView, bestWorkoutCardView,
          cardContainer, causeImage, causeTv, mainCard, tvDistance, tvWorkoutTime,
          workoutAmountDonatedTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
