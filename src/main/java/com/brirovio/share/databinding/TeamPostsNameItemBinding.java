/*
 * Gives typed access to the team_posts_name_item layout: a ConstraintLayout root with a
 * ProgressBar, a ShapeableImageView and a user name TextView. inflate builds the view tree and
 * passes its root to bind, which resolves the three children by ID and throws if any is missing.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class TeamPostsNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbPaidRing;

  @NonNull
  public final ShapeableImageView profilePic;

  @NonNull
  public final TextView userNameTv;

  private TeamPostsNameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbPaidRing, @NonNull ShapeableImageView profilePic,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.pbPaidRing = pbPaidRing;
    this.profilePic = profilePic;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPostsNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamPostsNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the check below adds the view only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.team_posts_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPostsNameItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup; after a break it holds the absent view's ID, for example
      // user_name_tv when the first two lookups succeed.
      id = R.id.pb_paidRing;
      ProgressBar pbPaidRing = ViewBindings.findChildViewById(rootView, id);
      if (pbPaidRing == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ShapeableImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new TeamPostsNameItemBinding((ConstraintLayout) rootView, pbPaidRing, profilePic,
          userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
