/*
 * Keeps typed references to the views of one inflated comment row: its root, an avatar image and
 * two text views. Callers then need no repeated id lookups. Both inflate overloads build the view
 * tree and pass it to bind. Bind checks each required child in turn and creates the instance only
 * when all are found; otherwise it throws a NullPointerException naming the first missing child's
 * resource.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class LayoutCommentsOfPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view, because bind casts the root for this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final ShapeableImageView ivUserProfilePic;

  @NonNull
  public final TextView userCommentTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so bind is the only way to get an instance, and every field then holds a view that
   * was actually found.
   */
  private LayoutCommentsOfPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentLayout, @NonNull ShapeableImageView ivUserProfilePic,
      @NonNull TextView userCommentTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.ivUserProfilePic = ivUserProfilePic;
    this.userCommentTv = userCommentTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentsOfPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsOfPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added afterwards; the parent still lends
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comments_of_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentsOfPostsBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the child not found.
    // For example, a layout lacking user_name_tv ends with "Missing required view with ID: " and a
    // name of the form package:id/user_name_tv.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout commentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_user_profile_pic;
      ShapeableImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      id = R.id.user_comment_tv;
      TextView userCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (userCommentTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new LayoutCommentsOfPostsBinding((ConstraintLayout) rootView, commentLayout,
          ivUserProfilePic, userCommentTv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
