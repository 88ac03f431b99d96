/*
 * Binds the say_something_team_home_comment_layout layout: a ConstraintLayout root holding six
 * children, namely the ImageViews claps and postCommentBtn, the EditText commentEt, a CardView, a
 * LinearLayout and a TextView. It is reached either through inflate or from
 * RvTeamPostsWorkoutRowBinding.bind, which passes its included say_something_layout view straight
 * to bind. bind looks the children up in field order and throws a NullPointerException naming the
 * first missing id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class SaySomethingTeamHomeCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView claps;

  /**
   * Typed as EditText, so if the comment_et view is not an EditText the lookup throws
   * ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public final EditText commentEt;

  @NonNull
  public final CardView commentLayoutCardView;

  @NonNull
  public final LinearLayout commentLayoutContainer;

  @NonNull
  public final ImageView postCommentBtn;

  @NonNull
  public final TextView tvViewAllComments;

  private SaySomethingTeamHomeCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView claps, @NonNull EditText commentEt,
      @NonNull CardView commentLayoutCardView, @NonNull LinearLayout commentLayoutContainer,
      @NonNull ImageView postCommentBtn, @NonNull TextView tvViewAllComments) {
    this.rootView = rootView;
    this.claps = claps;
    this.commentEt = commentEt;
    this.commentLayoutCardView = commentLayoutCardView;
    this.commentLayoutContainer = commentLayoutContainer;
    this.postCommentBtn = postCommentBtn;
    this.tvViewAllComments = tvViewAllComments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaySomethingTeamHomeCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaySomethingTeamHomeCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root, not the parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.say_something_team_home_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the workout row, rootView is the included container, so the final cast
   * requires that container, as inflated there, to be a ConstraintLayout.
   */
  @NonNull
  public static SaySomethingTeamHomeCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.claps;
      ImageView claps = ViewBindings.findChildViewById(rootView, id);
      if (claps == null) {
        break missingId;
      }

      id = R.id.comment_et;
      EditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.comment_layout_card_view;
      CardView commentLayoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutCardView == null) {
        break missingId;
      }

      id = R.id.comment_layout_container;
      LinearLayout commentLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutContainer == null) {
        break missingId;
      }

      id = R.id.post_comment_btn;
      ImageView postCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (postCommentBtn == null) {
        break missingId;
      }

      id = R.id.tv_view_all_comments;
      TextView tvViewAllComments = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllComments == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a missing child is reported before a wrong root
      // type.
      return new SaySomethingTeamHomeCommentLayoutBinding((ConstraintLayout) rootView, claps,
          commentEt, commentLayoutCardView, commentLayoutContainer, postCommentBtn,
          tvViewAllComments);
    }
    // Example: with claps present but comment_et missing, id is comment_et at the break, and the
    // lookups for the card, the container, the button and tv_view_all_comments never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
